/*
 * Binds R.layout.fragment_mywork, which holds a TabLayout and a ViewPager under a LinearLayout
 * root. inflate delegates to bind, which looks up tab_category and then viewpager and throws
 * naming the first one that is absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyworkBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabLayout tabCategory;

    public final ViewPager viewPager;

    public FragmentMyworkBinding(LinearLayout rootView, TabLayout tabCategory, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabCategory = tabCategory;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMyworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. The root is added to parent afterwards only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static FragmentMyworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mywork, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyworkBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tab_category;
            TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
            if (tabCategory == null) {
                break missingId;
            }

            // The field is viewPager but the layout id is R.id.viewpager, so a failure here
            // reports the lowercase resource name.
            id = R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentMyworkBinding((LinearLayout) rootView, tabCategory, viewPager);
        }
        // Reached only through the break, with id set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
