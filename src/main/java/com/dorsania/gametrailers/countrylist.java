/*
 * Shows the country screen. onCreate loads the countries document through MoobilTVActivity.xml_oku
 * and copies the lists left in MyXMLHandler.kanalList into parallel arrays. It then binds the
 * header, the one-row message list and the country list, and finally checks for an update. If the
 * document can't be loaded, the server error dialog is shown and nothing is bound. The message and
 * version values are read from static fields of KanalList.
 */
package com.dorsania.gametrailers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The country list: the message and every country of the server's countries document. Picking a
 * country opens its channel grid.
 */
public class countrylist extends Activity {

	/**
	 * Set from the "mesaj" element of the countries document by MyXMLHandler.
	 */
	public static String resim_goster = "";
	/**
	 * Read when a YouTube channel is tapped in the grid: ChannelGridTest shows "internal" starts
	 * the YOUTUBEPLAYER screen and "external" starts a view intent for the watch page.
	 */
	public static String youtube_player = "";

	/**
	 * Parallel arrays from one parse: entry i of each belongs to the same country, and the click
	 * handler depends on that.
	 */
	public String[] ulke_adlari;
	public String[] ulke_logolari;
	public String[] kanal_sayilari;
	public String[] xml_pathler;
	LazyAdapter_country adapter;
	ListView list;
	/**
	 * Filled by guncelleme_kontrol and read only there.
	 */
	PackageInfo pInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ulkeler);

		if (!liste_olustur()) {

			MoobilTVActivity.hata_goster(countrylist.this, R.string.sunucu_hata_title, R.string.sunucu_hata_mesaj);
			// The views stay unbound and no update check runs; the dialog decides what follows.
			return;
		}

		TextView baslik = (TextView) findViewById(R.id.txt_baslik);
		baslik.setText(KanalList.mesaj_baslik);
		ListView mesaj_list = (ListView) findViewById(R.id.mesaj_list);
		mesaj_list.setAdapter(new LazyAdapter_mesaj(this, new String[] { KanalList.mesaj }));
		mesaj_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// With no link, or an empty one, tapping the message does nothing.
				if (KanalList.mesaj_link != null && KanalList.mesaj_link.length() > 0) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(KanalList.mesaj_link)));
				}
			}
		});

		list = (ListView) findViewById(R.id.ulke_list);
		adapter = new LazyAdapter_country(this, ulke_adlari, ulke_logolari, kanal_sayilari);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Resolved through the manifest; CountryListTest checks that it reaches
				// MoobilTVActivity.
				Intent intent01 = new Intent("com.dorsania.gametrailers.KANALLAR");
				intent01.putExtra("secilen_ulke", ulke_adlari[position]);
				intent01.putExtra("xml_path", xml_pathler[position]);
				startActivity(intent01);
			}
		});

		// Only reached when the document loaded, because of the early return above.
		guncelleme_kontrol();
	}

	/**
	 * Loads the countries document. Returns false when it can't be loaded.
	 */
	public boolean liste_olustur() {

		try {
			MoobilTVActivity.xml_oku("ulkeler.xml");
		} catch (Exception e) {
			return false;
		}
		KanalList kanalList = MyXMLHandler.kanalList;
		// Each array is sized to its list, so the four lengths match only if the parse filled the
		// lists evenly.
		ulke_adlari = kanalList.getUlkeadi().toArray(new String[0]);
		ulke_logolari = kanalList.getUlkelogosu().toArray(new String[0]);
		kanal_sayilari = kanalList.getKanalsayisi().toArray(new String[0]);
		xml_pathler = kanalList.getXmlpath().toArray(new String[0]);
		return true;
	}

	/**
	 * Offers the update at version_linki when the server's version_kodu is above the installed
	 * versionCode. When guncelleme_mecbur is "true" the offer can't be passed by: the dialog can't be
	 * cancelled and either answer closes the screen.
	 */
	public void guncelleme_kontrol() {

		int version_kodu;
		try {
			pInfo = getPackageManager().getPackageInfo("com.dorsania.gametrailers", PackageManager.GET_META_DATA);
			// A missing or non-numeric version_kodu throws here, and the whole check is skipped
			// silently; an unknown package name is handled the same way.
			version_kodu = Integer.parseInt(KanalList.version_kodu);
		} catch (Exception e) {
			return;
		}
		// Example: with a server value of 2 and an installed versionCode of 1 the offer is shown;
		// a server value of 1 or 0 returns here.
		if (version_kodu <= pInfo.versionCode) {
			return;
		}
		// Only the exact string "true" forces the update; calling equals on the literal makes a
		// null value mean not forced.
		final boolean mecbur = "true".equals(KanalList.guncelleme_mecbur);
		AlertDialog.Builder adb = new AlertDialog.Builder(countrylist.this);
		adb.setIcon(R.drawable.alert);
		adb.setTitle(R.string.guncelleme_title);
		adb.setMessage(R.string.guncelleme_mesaj);
		adb.setPositiveButton(R.string.guncelle_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(KanalList.version_linki)));
				if (mecbur) {
					finish();
				}
			}
		});
		adb.setNegativeButton(R.string.iptal_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (mecbur) {
					finish();
				}
			}
		});
		// When forced, back and outside taps can't dismiss the dialog, so the user must press a
		// button, and both buttons finish the screen.
		adb.setCancelable(!mecbur);
		adb.show();
	}
}
