package com.ms.security;

/**
 * Plain stand-in for the Microsoft JVM's permission identifiers.
 */
public class PermissionID {

    public static final PermissionID SYSTEM = new PermissionID();
}
