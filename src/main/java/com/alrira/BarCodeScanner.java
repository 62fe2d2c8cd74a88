package com.alrira;

/**
 * The last code read by the scan screen (MyQRCodeActivity started for a result).
 */
public class BarCodeScanner {
	public static BarCodeScanner qrCode;
	private final String text;

	public BarCodeScanner(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
