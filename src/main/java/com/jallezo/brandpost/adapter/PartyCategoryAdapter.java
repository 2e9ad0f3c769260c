/*
 * Adapts the party list to CategoryAdapter by passing only the names, in list order. Row i
 * therefore shows parties.get(i).getName(), and a reported position indexes the same list.
 */
package com.jallezo.brandpost.adapter;

import com.jallezo.brandpost.model.PartyCategory;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Political parties by name (PoliticalStickerFragment); a tap reports the row's position.
 */
public class PartyCategoryAdapter extends CategoryAdapter {

    public PartyCategoryAdapter(List<PartyCategory> parties, StatusCallback callback) {
        // The cast selects the CategoryListener constructor with no listener. Taps instead reach
        // statusCallback, a field held by the base class.
        super(names(parties), (CategoryListener) null);
        this.statusCallback = callback;
    }

    private static List<String> names(List<PartyCategory> parties) {
        List<String> names = new ArrayList<>();
        for (PartyCategory party : parties) {
            names.add(party.getName());
        }
        return names;
    }
}
