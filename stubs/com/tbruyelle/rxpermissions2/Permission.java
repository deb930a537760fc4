/*
 * A stand-in for the RxPermissions library's result (com.tbruyelle.rxpermissions2.Permission),
 * written from the app's reads permission.name and permission.granted in main/MainActivity.
 */
package com.tbruyelle.rxpermissions2;

/**
 * One permission and whether the user granted it.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
