/*
 * A type of commands as the type row shows it: the id sent when loading its commands, the name
 * shown, and whether it is the selected one.
 */
package com.melrevan.up7723.sdk.untransformed.bean;

/** A type of commands. */
public class TitleBean {
    public String id;
    public String name;
    public boolean selected;

    public TitleBean(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }
}
