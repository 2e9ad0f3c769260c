/*
 * Plain name and url pair with public fields and no accessors.
 */
package com.jallezo.brandpost.model;

public class LinkItem {
    public String name;
    public String url;
}
