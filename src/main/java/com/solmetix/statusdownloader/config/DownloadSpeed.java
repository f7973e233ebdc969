/*
 * Three download speed choices; ordinals follow declaration order, so NORMAL is 0.
 */
package com.solmetix.statusdownloader.config;

public enum DownloadSpeed
{
	NORMAL,
	FAST,
	SLOW;
}
