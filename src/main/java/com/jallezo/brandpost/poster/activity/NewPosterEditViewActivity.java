package com.jallezo.brandpost.poster.activity;

/**
 * The poster view PaymentActivity opens for templates of poster type 2. It shows and saves the
 * "template" pref the same way as PosterEditViewActivity.
 */
public class NewPosterEditViewActivity extends PosterEditViewActivity {
}
