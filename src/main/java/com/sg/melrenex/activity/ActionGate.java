/*
 * Declares one yes-or-no check, isAllowed, with no implementation given.
 */
package com.sg.melrenex.activity;

public interface ActionGate {
    boolean isAllowed();
}
