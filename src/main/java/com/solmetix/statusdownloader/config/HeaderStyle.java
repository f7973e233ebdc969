/*
 * Two header layout choices, one with an icon, one with a title.
 */
package com.solmetix.statusdownloader.config;

public enum HeaderStyle
{
	HEADER_WITH_ICON,
	HEADER_WITH_TITLE;
}
