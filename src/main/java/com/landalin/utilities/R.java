package com.landalin.utilities;

public final class R {
	private R() {}

	public static final class array {
		public static final int monday_week = 2130903041;
		public static final int sunday_week = 2130903049;

		private array() {
		}
	}

	public static final class drawable {
		public static final int ic_launcher=2131230955;

		private drawable() {
		}
	}

	public static final class string {
		public static final int day =2131886177;
		public static final int hour = 2131886208;
		public static final int minutie = 2131886260;
		public static final int second = 2131886369;
		public static final int min = 2131886259;
		public static final int sec = 2131886368;

		public static final int m = 2131886221;
		public static final int s = 2131886357;
		public static final int fr = 2131886203;
		public static final int mo = 2131886261;
		public static final int sa = 2131886365;
		public static final int su = 2131886380;
		public static final int th = 2131886382;
		public static final int tu = 2131886384;
		public static final int we = 2131886388;
		
		private string() {
		}
	}
}
