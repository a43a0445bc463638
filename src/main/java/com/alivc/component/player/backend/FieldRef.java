package com.alivc.component.player.backend;

/**
 * A field looked up by reflection: class and field name. toString is logged when the lookup
 * fails.
 */
class FieldRef {
    String className;
    String fieldName;

    @Override
    public String toString() {
        return "FieldRef{className='" + className + "', fieldName='" + fieldName + "'}";
    }
}
