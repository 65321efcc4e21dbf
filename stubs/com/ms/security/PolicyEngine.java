package com.ms.security;

/**
 * Plain stand-in for the Microsoft JVM's policy engine. Outside that JVM there is no permission to
 * assert, so it does nothing.
 */
public class PolicyEngine {

    public static void assertPermission(PermissionID permission) {
    }
}
