package com.jallezo.brandpost.web;

/**
 * The state of a page that WebViewCallback reports with its start and finish events. No caller
 * reads anything from it.
 */
public class WebViewState {
}
