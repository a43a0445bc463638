/*
 * Empty class declaring no fields or methods.
 */
package com.elrovik.education.ui.adapter.item;

public class Log {
}
