package com.ralvavan.sinema;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.inter.parser.Yorum;

import java.util.List;

/**
 * Lists the comments of one film, or a plain text when it has none. Callers set the static fields
 * before starting it.
 */
public class Yorumlar extends ListActivity {

	public static Bitmap drawable;
	public static String movieNameTurk, movieNameEng;
	public static List<Yorum> yorumlar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yorum);
		((ImageView)findViewById(R.id.ImageViewYorumHeader)).setImageBitmap(drawable);
		((TextView)findViewById(R.id.TextViewYorumHeader)).setText("Film Ad\u0131:\n" + movieNameTurk + "\n" + movieNameEng);
		findViewById(R.id.TextViewYorumYok).setVisibility(yorumlar.isEmpty() ? View.VISIBLE : View.GONE);
		setListAdapter(new YorumAdapter(this, R.layout.yorum_row, yorumlar));
	}
}
