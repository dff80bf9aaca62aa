package com.ralvavan.sinema;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.inter.parser.SinemaSalonu;

import java.util.List;

/**
 * Lists the halls that show one film, with their phone numbers and times. Callers set the static
 * fields before starting it.
 */
public class Seanslar extends ListActivity {

	public static Bitmap drawable;
	public static String movieNameTurk, movieNameEng;
	public static List<SinemaSalonu> salonlar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seanslar);
		((ImageView)findViewById(R.id.ImageViewSeansHeader)).setImageBitmap(drawable);
		((TextView)findViewById(R.id.TextViewSeansHeader)).setText("Film Ad\u0131:\n" + movieNameTurk + "\n" + movieNameEng);
		setListAdapter(new SeansAdapter(this, R.layout.sinemaseansrow, salonlar));
	}
}
