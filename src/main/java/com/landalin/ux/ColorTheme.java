/*
 * Holds one set of thirteen ARGB colours taken from a fixed table of nine palettes. setColors
 * copies row theme_id of THEME into the public colour fields, in the order the row comments list
 * them, and records the index in theme. The constructors do that, copy another theme, or leave
 * every value zero. The RED to ORANGE constants are the row indices.
 */
package com.landalin.ux;

import android.content.Context;
import android.graphics.Bitmap;

public class ColorTheme 
{
	
	/**
	 * Rows follow the order of the RED to ORANGE constants, and every row must keep exactly
	 * thirteen entries in this order, because setColors reads positions 0 to 12 by number.
	 */
	public static final int[][] THEME = { 
		{
			0xFF760000, //titleBackColor
		0xFFFFFFFF, // backColor
		0xFFFFFFFF, // titleTxtColor
		0xFF000000, // itemTxtColor
		0xFF760000, // itemValColor
		0xFF760000, // itemSelectedBorderColor
		0xFFFFFFFF, // itemNonSelectedBorderColor
		0xFF760000, // subTitle
		0x00000000,  // butIndexColor
		0xFF09B1FF,  //hilightText
		0xFFFFBCBC, //softLightColor
		0xFFFD0404, //lightColor
		0xFF320101, // darkColor
			},
			
			{
				0xFFDF8000, //titleBackColor
				0xFFFFFFFF, // backColor
				0xFFFFFFFF, // titleTxtColor
				0xFF000000, // itemTxtColor
				0xFF760000, // itemValColor
				0xFFDF8000, // itemSelectedBorderColor
				0xFFFFFFFF, // itemNonSelectedBorderColor
				0xFFDF8000, // subTitle
				0x00000000,  // butIndexColor
				0xFFDF0000,  //hilightText
				0xFFFFE4A5, //softLightColor
				0xFFFFD800, //lightColor
				0xFF4C1D00, // darkColor
				},
				
				{
					0xFF007633, //titleBackColor
					0xFFFFFFFF, // backColor
					0xFFFFFFFF, // titleTxtColor
					0xFF000000, // itemTxtColor
					0xFF007633, // itemValColor
					0xFF007633, // itemSelectedBorderColor
					0xFFFFFFFF, // itemNonSelectedBorderColor
					0xFF007633, // subTitle
					0x00000000,  // butIndexColor
					0xFFFFB709,  //hilightText
					0xFFC1FFBC, //softLightColor
					0xFF21FE04, //lightColor
					0xFF01320D, // darkColor
					},
					
					{
						0xFF016668, //titleBackColor
						0xFFFFFFFF, // backColor
						0xFFFFFFFF, // titleTxtColor
						0xFF000000, // itemTxtColor
						0xFF00A2A6, // itemValColor
						0xFF00A2A6, // itemSelectedBorderColor
						0xFFFFFFFF, // itemNonSelectedBorderColor
						0xFF00A2A6, // subTitle
						0x00000000,  // butIndexColor
						0xFF00E105,  //hilightText
						0xFF99FFF6, //softLightColor
						0xFF05F5FB, //lightColor
						0xFF013C3D, // darkColor
						},
						
						{
							0xFF000876, //titleBackColor
							0xFFFFFFFF, // backColor
							0xFFFFFFFF, // titleTxtColor
							0xFF000000, // itemTxtColor
							0xFF000876, // itemValColor
							0xFF000876, // itemSelectedBorderColor
							0xFFFFFFFF, // itemNonSelectedBorderColor
							0xFF000876, // subTitle
							0x00000000,  // butIndexColor
							0xFFFF09F1,  //hilightText
							0xFFBCE0FF, //softLightColor
							0xFF021AFC, //lightColor
							0xFF000439, // darkColor
							},
							
							{
								0xFF8200B3, //titleBackColor
								0xFFFFFFFF, // backColor
								0xFFFFFFFF, // titleTxtColor
								0xFF000000, // itemTxtColor
								0xFF8200B3, // itemValColor
								0xFF8200B3, // itemSelectedBorderColor
								0xFFFFFFFF, // itemNonSelectedBorderColor
								0xFF8200B3, // subTitle
								0x00000000,  // butIndexColor
								0xFF02FE14,  //hilightText
								0xFFEDBCFF, //softLightColor
								0xFFD906FF, //lightColor
								0xFF330046, // darkColor
								},
								
								{
									0xFFAD007E, //titleBackColor
									0xFFFFFFFF, // backColor
									0xFFFFFFFF, // titleTxtColor
									0xFF000000, // itemTxtColor
									0xFFDA03A0, // itemValColor
									0xFFDA03A0, // itemSelectedBorderColor
									0xFFFFFFFF, // itemNonSelectedBorderColor
									0xFFDA03A0, // subTitle
									0x00000000,  // butIndexColor
									0xFF00D4FA,  //hilightText
								    0xFFFFC6F0, //softLightColor
									0xFFFE60D3, //lightColor
									0xFF4E0023, // darkColor
									},
									
									
									
									{
										
										0xFF000000, //titleBackColor
										0xFFFFFFFF, // backColor
										0xFFFFFFFF, // titleTxtColor
										0xFF000000, // itemTxtColor
										0xFF000000, // itemValColor
										0xFF000000, // itemSelectedBorderColor
										0xFFFFFFFF, // itemNonSelectedBorderColor
										0xFF000000, // subTitle
										0x00000000,  // butIndexColor
										0xFFFF0000,  //hilightText
										0xFFC8C8C8, //softLightColor
										0xFF838080, //lightColor
										0xFF000000, // darkColor
										},
										
										{
											0xFFDF6400, //titleBackColor
											0xFFFFFFFF, // backColor
											0xFFFFFFFF, // titleTxtColor
											0xFF000000, // itemTxtColor
											0xFF9E4A00, // itemValColor
											0xFFF97103, // itemSelectedBorderColor
											0xFFFFFFFF, // itemNonSelectedBorderColor
											0xFFFF8A2B, // subTitle
											0x00000000,  // butIndexColor
											0xFFDF4900,  //hilightText
										    0xFFFFC9A5, //softLightColor
											0xFFFFAE00, //lightColor
											0xFF4C1700, // darkColor
											},
											
			 };
	/**
	 * Index of the row last loaded by setColors, or the index copied from another theme.
	 */
	public int theme;
	public int titleBackColor;
	public int backColor;
	public int titleTxtColor;
	public int itemTxtColor;
	public int itemValColor;
	public int itemSelectedBorderColor;
	public int itemNonSelectedBorderColor;
	
	/**
	 * The colour fields hold copies of table values, so changing one affects only this object and
	 * not THEME or other themes.
	 */
	public int subTitle;
	public int butIndexColor;
	public int hilightText;
	public int softLightColor;
	public int lightColor;
	public int darkColor;

	/**
	 * Row indices into THEME, 0 to 8; any other value passed to setColors throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int RED=0;
	public static final int GOLD=1;
	public static final int GREEN=2;
	public static final int CYAN=3;
	public static final int BLUE=4;
	public static final int PURPLE=5;
	public static final int PINK=6;
	public static final int BLACK=7;
	public static final int ORANGE=8;
	
	public Bitmap buttOk;
	public Bitmap buttOkPress;
	public Bitmap buttPlay;
	public Bitmap buttPlayPress;
	
	/**
	 * The theme index and all colours stay 0 until setColors or setTheme runs.
	 */
	public ColorTheme() {
	}
	
	/**
	 * Goes through setTheme, while the int-only constructor calls setColors directly.
	 */
	public ColorTheme(Context context, int theme_id)
	{
		setTheme( context, theme_id);
	}
	
	public ColorTheme(int theme_id)
	{
		setColors( theme_id);
	}
	
	/**
	 * Copies the theme index and all thirteen colours; they are ints, so later changes to one
	 * object do not reach the other. The Bitmap fields are not copied.
	 */
	public ColorTheme(ColorTheme another)
	{
		this.theme = another.theme;
		this.titleBackColor = another.titleBackColor;
		this.backColor = another.backColor;
		this.titleTxtColor = another.titleTxtColor;
		this.itemTxtColor = another.itemTxtColor;
		this.itemValColor = another.itemValColor;
		this.itemSelectedBorderColor = another.itemSelectedBorderColor;
		this.itemNonSelectedBorderColor = another.itemNonSelectedBorderColor;
		this.subTitle = another.subTitle;
		this.butIndexColor = another.butIndexColor;
		this.hilightText = another.hilightText;
		this.softLightColor = another.softLightColor;
		this.lightColor = another.lightColor;
		this.darkColor = another.darkColor;
		
	}
	
	public void setButtons(Context context, int theme_id)
	{
		
	}

	/**
	 * Each field comes from a fixed column: for GREEN (2), titleBackColor is THEME[2][0] and
	 * darkColor is THEME[2][12].
	 */
	public void setColors(int theme_id)
	{
		// theme is set before any read, so an out-of-range theme_id leaves theme changed while the
		// colours keep their old values.
		theme = theme_id;
		titleBackColor = THEME[theme_id][0];
		backColor = THEME[theme_id][1];
		titleTxtColor = THEME[theme_id][2];
		itemTxtColor = THEME[theme_id][3];
		itemValColor = THEME[theme_id][4];
		itemSelectedBorderColor = THEME[theme_id][5];
		itemNonSelectedBorderColor = THEME[theme_id][6];
		subTitle = THEME[theme_id][7];
		// Every row stores zero at this position, so butIndexColor is 0 after any successful
		// setColors.
		butIndexColor = THEME[theme_id][8];
		hilightText = THEME[theme_id][9];
		softLightColor = THEME[theme_id][10];
		lightColor = THEME[theme_id][11];
		darkColor = THEME[theme_id][12];
	}
	
	/**
	 * Runs setButtons with the same arguments and then loads the colours through setColors, so it
	 * throws for an index outside 0 to 8 just as setColors does.
	 */
	public void setTheme(Context context, int theme_id) {
		setButtons( context, theme_id);
		setColors( theme_id);
	
	}
	
	
}
