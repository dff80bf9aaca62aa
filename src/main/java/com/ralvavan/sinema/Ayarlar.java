package com.ralvavan.sinema;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the city whose films and halls Sinema loads.
 */
public class Ayarlar extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
