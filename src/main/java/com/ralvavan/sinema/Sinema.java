/*
 * The main screen. onCreate wires the three buttons and calls yukle, which reads the chosen city
 * and builds a SinemaManager on a new thread. The thread posts the manager to the handler, which
 * stores it in the static manager; listeyiGoster then fills the list according to viewMode.
 * Clicking a row puts the chosen hall or film into a static field of the next activity and then
 * starts that activity.
 */
package com.ralvavan.sinema;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.inter.parser.SinemaSalonu;

/**
 * The launcher: lists the chosen city's films, halls or coming films, loaded on a worker thread.
 */
public class Sinema extends ListActivity implements View.OnClickListener {

	/**
	 * 0 films, 1 halls, 2 coming films; each new launcher opens on the films.
	 */
	public static int viewMode = 0;
	public static SinemaManager manager;
	private DownloadManager downloadManager = new DownloadManager();

	// Made on the UI thread, so the loaded data is shown there.
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// The manager is replaced here on the UI thread, so a refresh from the menu swaps in
			// the data only once it is fully built.
			manager = (SinemaManager)message.obj;
			listeyiGoster();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		viewMode = 0;
		findViewById(R.id.ButtonFilmler).setOnClickListener(this);
		findViewById(R.id.ButtonSinemalar).setOnClickListener(this);
		findViewById(R.id.buttonYakinda).setOnClickListener(this);
		yukle();
	}

	private void yukle() {
		// Falls back to Ankara when no city has been saved in the preferences yet.
		final String sehir = PreferenceManager.getDefaultSharedPreferences(this).getString("sehir", "Ankara");
		new Thread() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(1, new SinemaManager(sehir)));
			}
		}.start();
	}

	private void listeyiGoster() {
		// The buttons can be pressed before the first load finishes; with no data yet, the list is
		// left as it is.
		if (manager == null)
			return;
		if (viewMode == 1)
			setListAdapter(new SalonAdapter(this, R.layout.salon_row, manager.salonlar));
		else
			setListAdapter(new FilmAdapter(this, R.layout.row, viewMode == 0 ? manager.filmler : manager.gelecekFilmler, downloadManager));
	}

	@Override
	public void onClick(View v) {
		// Any view other than the first two buttons counts as the coming-films button.
		if (v.getId() == R.id.ButtonFilmler)
			viewMode = 0;
		else if (v.getId() == R.id.ButtonSinemalar)
			viewMode = 1;
		else
			viewMode = 2;
		listeyiGoster();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Object o = l.getItemAtPosition(position);
		// The item type follows viewMode: halls in mode 1 and films in modes 0 and 2, matching the
		// adapter that listeyiGoster set for that mode.
		if (viewMode == 1) {
			SalonSeanslar.salon = (SinemaSalonu)o;
			startActivity(new Intent(this, SalonSeanslar.class));
		} else {
			Movie.movie = (MovieWithPicture)o;
			startActivity(new Intent(this, Movie.class));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.Ayarlar:
			startActivity(new Intent(this, Ayarlar.class));
			return true;
		case R.id.Hakkinda:
			new AlertDialog.Builder(this).setTitle("Hakk\u0131nda")
				.setMessage("Sinema: vizyondaki ve yak\u0131nda gelecek filmler, salonlar ve seanslar.")
				.setPositiveButton("Tamam", null).show();
			return true;
		case R.id.Yenile:
			// Builds a new manager from the network; the list keeps showing the old data until the
			// handler receives it.
			yukle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
