/*
 * Shows a searchable grid of channels or videos read from a server XML document and starts the
 * right player for the one the user taps. onCreate reads the country and XML path from the
 * launching intent, and dizi_olustur parses that document into parallel arrays that all share one
 * index. LazyAdapter draws the grid from those arrays, and a text box filters them by name. A tap
 * finds the item's index, then either launches its only link at once or offers an icon menu of up
 * to three links. The chosen Intent is kept in intent01, so a loaded interstitial ad can start it
 * when the ad closes.
 */
package com.dorsania.gametrailers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tani.app.ui.IconContextMenu;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Every per-channel array below is filled by dizi_olustur from one parse, so position i in each
 * array describes the same channel.
 */
public class MoobilTVActivity extends Activity {
	public String[] ulke_adlari;
	public String[] ulke_logolari;
	LazyAdapter adapter;
	/**
	 * Names, logos and durations are what the grid shows; the filter and the click lookup both
	 * search kanal_adlari.
	 */
	public String[] kanal_adlari;
	public String[] kanal_logolari;
	/**
	 * Up to three alternative links per channel; dizi_olustur replaces each space in them with
	 * '&'.
	 */
	public String[] kanal_adresleri1;
	public String[] kanal_adresleri2;
	public String[] kanal_adresleri3;
	/**
	 * Media type of the matching link, such as "RTMP", "HTTP", "MMS", "M3U8", "RTSP", "YTB" or
	 * "YTBRTSP"; the text "null" marks an unused link slot.
	 */
	public String[] kanal_medyaturleri1;
	public String[] kanal_medyaturleri2;
	public String[] kanal_medyaturleri3;
	public String[] kanallar;
	public String[] video_sureleri;
	public String[] logolar;
	public String[] kategoriler_distinct;
	String[] kategoriler_son;
	/**
	 * Index into the full arrays, found by matching the tapped cell's name, because grid positions
	 * no longer line up once the list is filtered.
	 */
	int kanal_no;
	String kanal_adi;
	/**
	 * The link the user finally picked, set either by the single-link path or by the menu
	 * callback.
	 */
	String kanal_type;
	String kanal_type1;
	String kanal_type2;
	String kanal_type3;
	String kanal_url;
	String kanal_url1;
	String kanal_url2;
	String kanal_url3;
	String secilen_ulke;
	String xml_path;
	private EditText edtField;
	/**
	 * Shared between the click handler, which builds it, and the interstitial's onAdClosed, which
	 * starts it.
	 */
	public Intent intent01;
	Random randInt;
	/**
	 * random_server gets a value from 0 to 8; connected_server is that plus one (1 to 9), set only
	 * when parsing succeeds.
	 */
	int random_server;
	int connected_server;
	GridView grid1;
	int kanal_id;
	int start, end;
	Context context;
	String countryCode;
	private InterstitialAd interstitial;

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		return super.onMenuItemSelected(featureId, item);
	}

	boolean server_error = false;
	OrientationEventListener myOrientationEventListener;
	/**
	 * Dialog id passed to removeDialog, showDialog and onCreateDialog; the three action ids below
	 * map menu entries to links 1, 2 and 3.
	 */
	private final int CONTEXT_MENU_ID = 1;
	private IconContextMenu iconContextMenu = null;
	public final int MENU_ITEM_1_ACTION = 1;
	public final int MENU_ITEM_2_ACTION = 2;
	public final int MENU_ITEM_3_ACTION = 3;
	private AdView adView;

	/**
	 * removeDialog drops the cached dialog, so the next showDialog builds a new one from the fresh
	 * iconContextMenu instead of reusing the old items.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		removeDialog(CONTEXT_MENU_ID);
		iconContextMenu = new IconContextMenu(this, CONTEXT_MENU_ID);
	}

	KanalList kanalList = null;
	String filter_id = "1";
	WebView webview_1;

	InputStream in;
	String html = "";

	/**
	 * The order matters: the ads and the intent extras come first, and the grid and listeners are
	 * set up only after dizi_olustur succeeds. On failure, the error dialog's OK closes the
	 * activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		try {
			pInfo = getPackageManager().getPackageInfo("com.dorsania.gametrailers", PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Two-letter SIM country code from the TelephonyManager; it may be empty when no SIM is
		// present.
		countryCode = tm.getSimCountryIso();
		setContentView(R.layout.main);

		interstitial_reklam_yukle();

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; without any, getExtras returns null and these
		// reads throw.
		secilen_ulke = extras.getString("secilen_ulke");
		xml_path = extras.getString("xml_path");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		layout.setBackgroundColor(Color.GRAY);
		adView = new AdView(this);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		Display getOrient = getWindowManager().getDefaultDisplay();

		// Portrait (width smaller than height, for example 720 x 1280) gets SMART_BANNER;
		// landscape or square screens get FULL_BANNER.
		if (getOrient.getWidth() < getOrient.getHeight()) {

			adView.setAdSize(AdSize.SMART_BANNER);
		} else {

			adView.setAdSize(AdSize.FULL_BANNER);
		}

		final LinearLayout ad_layout = (LinearLayout) findViewById(R.id.ad);
		ad_layout.setBackgroundColor(Color.LTGRAY);
		ad_layout.removeAllViews();
		ad_layout.setVisibility(View.VISIBLE);
		ad_layout.addView(adView);
		// adRequest is a field initializer, so it is already built when onCreate runs.
		adView.loadAd(adRequest);
		setTitle(getString(R.string.app_name) + " - " + secilen_ulke);
		if (!dizi_olustur(xml_path)) {

			hata_goster(MoobilTVActivity.this, R.string.sunucu_hata_title, R.string.sunucu_hata_mesaj);
			return;
		}
		grid1 = (GridView) findViewById(R.id.gridview);
		grid1.setBackgroundColor(Color.LTGRAY);
		adapter = new LazyAdapter(this, kanal_adlari, kanal_logolari, video_sureleri);
		grid1.setAdapter(adapter);

		edtField = (EditText) findViewById(R.id.editText1);

		// On every edit, the matching names, logos and durations are copied in step into new
		// lists, so the filtered arrays keep one index per channel.
		edtField.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable theWatchedText) {

				List<String> type_name_filter = new ArrayList<String>();
				List<String> type_logo_filter = new ArrayList<String>();
				List<String> type_ktg_filter = new ArrayList<String>();
				List<String> type_sure_filter = new ArrayList<String>();

				String text = theWatchedText.toString();

				// Case-insensitive filter on the channel names
				for (int i = 0; i < kanal_adlari.length; i++) {
					// Plain substring test: typing "war" matches "Star Wars Trailer", and a match
					// can be anywhere in the name.
					if (kanal_adlari[i].toLowerCase().contains(text.toLowerCase())) {

						type_name_filter.add(kanal_adlari[i]);
						type_logo_filter.add(kanal_logolari[i]);
						type_sure_filter.add(video_sureleri[i]);
					}

				}

				String[] type_name_array = new String[type_name_filter.size()];
				type_name_filter.toArray(type_name_array);
				String[] type_logo_array = new String[type_logo_filter.size()];
				type_logo_filter.toArray(type_logo_array);
				String[] type_ktg_array = new String[type_ktg_filter.size()];
				type_ktg_filter.toArray(type_ktg_array);
				String[] type_sure_array = new String[type_sure_filter.size()];
				type_sure_filter.toArray(type_sure_array);

				// Empty text restores the full list; non-empty text with no match sets empty
				// arrays, so the grid shows nothing.
				if (text.length() > 0) {

					listUpdate(type_name_array, type_logo_array, type_sure_array);
				} else {

					listReset();

				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				Resources res = getResources();
				// Without an active, connected network the tap is ignored and nothing is shown.
				boolean networkConn = checkConn(MoobilTVActivity.this);
				if (networkConn) {

					// The first channel whose name equals the tapped text wins, so of two channels
					// with the same name only the first is reachable. If no name matches, kanal_no
					// keeps its earlier value.
					TextView tx = (TextView) v.findViewById(R.id.text);
					kanal_adi = tx.getText().toString();
					for (int i = 0; i < kanal_adlari.length; i++) {
						if (kanal_adi.equals(kanal_adlari[i])) {

							kanal_no = i;
							break;
						}
					}

					kanal_type1 = kanal_medyaturleri1[kanal_no];
					kanal_url1 = kanal_adresleri1[kanal_no];
					kanal_type2 = kanal_medyaturleri2[kanal_no];
					kanal_url2 = kanal_adresleri2[kanal_no];
					kanal_type3 = kanal_medyaturleri3[kanal_no];
					kanal_url3 = kanal_adresleri3[kanal_no];

					// A new menu per tap keeps the previous channel's entries out of this one.
					removeDialog(CONTEXT_MENU_ID);
					iconContextMenu = new IconContextMenu(MoobilTVActivity.this, CONTEXT_MENU_ID);
					iconContextMenu.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {

						// Runs when a menu entry is chosen; the id selects which of the three
						// links becomes kanal_type and kanal_url.
						public void onClick(int menuId) {

							switch (menuId) {

							case (MENU_ITEM_1_ACTION): {
								kanal_type = kanal_type1;
								kanal_url = kanal_url1;
								break;
							}
							case (MENU_ITEM_2_ACTION): {
								kanal_type = kanal_type2;
								kanal_url = kanal_url2;
								break;
							}
							case (MENU_ITEM_3_ACTION): {
								kanal_type = kanal_type3;
								kanal_url = kanal_url3;
								break;
							}

							}

							// hata_goster's OK finishes the activity, so a missing type ends this
							// screen.
							if (kanal_type == null) {

								hata_goster(MoobilTVActivity.this, R.string.kanal_hata_title, R.string.kanal_hata_mesaj);
								return;
							}
							// Each known type picks its player: RTMP and HTTP go to the IZLE
							// action, MMS and M3U8 go to the VIMEO action with the logo, and RTSP
							// goes to any app that views the URL.
							if ("RTMP".equals(kanal_type)) {
								intent01 = new Intent("com.dorsania.gametrailers.IZLE");
								intent01.putExtra("kanal_url", kanal_url);
							}

							if ("HTTP".equals(kanal_type)) {
								intent01 = new Intent("com.dorsania.gametrailers.IZLE");
								intent01.putExtra("kanal_url", kanal_url);
							}

							if ("MMS".equals(kanal_type) || "M3U8".equals(kanal_type)) {
								intent01 = new Intent("com.dorsania.gametrailers.VIMEO");
								intent01.putExtra("kanal_url", kanal_url);
								intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
							}
							if ("RTSP".equals(kanal_type)) {

								intent01 = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));

							}
							// The stream address is resolved through getUrlVideoRTSP, a blocking
							// network fetch, before the VIMEO player gets it.
							if ("YTBRTSP".equals(kanal_type)) {

								String rtsp_url = getUrlVideoRTSP(kanal_url);
								intent01 = new Intent("com.dorsania.gametrailers.VIMEO");
								intent01.putExtra("kanal_url", rtsp_url);
								intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
							}

							// The YouTube id goes to the internal player only when youtube_player
							// is "internal"; otherwise the full URL is opened with ACTION_VIEW.
							if ("YTB".equals(kanal_type)) {

								String youtube_videoid = null;

								try {
									youtube_videoid = extractYoutubeId(kanal_url);
								} catch (MalformedURLException e) {

									e.printStackTrace();
								}

								if (countrylist.youtube_player.equals("internal")) {

									intent01 = new Intent("com.dorsania.gametrailers.YOUTUBEPLAYER");

									intent01.putExtra("kanal_url", youtube_videoid);
									intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
								} else {

									intent01 = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));
								}
							}

							// The activity is started from onAdClosed when the ad is shown
							if (interstitial.isLoaded()) {
								interstitial.show();
							} else {

								startActivity(intent01);
							}
						}
					});

					// Path for a channel with just one link: when slots 2 and 3 are both "null",
					// link 1 is launched without showing a menu.
					if (kanal_type1 != "null") {
						if ("null".equals(kanal_type2) && "null".equals(kanal_type3)) {

							kanal_type = kanal_type1;
							kanal_url = kanal_url1;

							if (kanal_type == null) {

								hata_goster(MoobilTVActivity.this, R.string.kanal_hata_title, R.string.kanal_hata_mesaj);
								return;
							}
							// Cleared so the check below sees only an intent built for this tap,
							// not one left from an earlier channel.
							intent01 = null;
							if ("RTMP".equals(kanal_type)) {
								intent01 = new Intent("com.dorsania.gametrailers.IZLE");
								intent01.putExtra("kanal_url", kanal_url);
							}

							if ("HTTP".equals(kanal_type)) {
								intent01 = new Intent("com.dorsania.gametrailers.IZLE");
								intent01.putExtra("kanal_url", kanal_url);
							}

							if ("MMS".equals(kanal_type) || "M3U8".equals(kanal_type)) {
								intent01 = new Intent("com.dorsania.gametrailers.VIMEO");
								intent01.putExtra("kanal_url", kanal_url);
								intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
							}
							if ("RTSP".equals(kanal_type)) {

								intent01 = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));

							}
							if ("YTBRTSP".equals(kanal_type)) {

								String rtsp_url = getUrlVideoRTSP(kanal_url);
								intent01 = new Intent("com.dorsania.gametrailers.VIMEO");
								intent01.putExtra("kanal_url", rtsp_url);
								intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
							}

							if ("YTB".equals(kanal_type)) {

								String youtube_videoid = null;

								try {
									youtube_videoid = extractYoutubeId(kanal_url);
								} catch (MalformedURLException e) {

									e.printStackTrace();
								}

								if (countrylist.youtube_player.equals("internal")) {

									intent01 = new Intent("com.dorsania.gametrailers.YOUTUBEPLAYER");

									intent01.putExtra("kanal_url", youtube_videoid);
									intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
								} else {

									intent01 = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));
								}
							}

							// No branch above knows the type, so it is a channel error like a missing one
							if (intent01 == null) {

								hata_goster(MoobilTVActivity.this, R.string.kanal_hata_title, R.string.kanal_hata_mesaj);
							} else if (interstitial.isLoaded()) {
								interstitial.show();
							} else {

								startActivity(intent01);
							}
							// Returning here keeps the menu-building branch from also running for
							// a single-link channel.
							return;

						} else {

							kanal_type1 = kanal_medyaturleri1[kanal_no];
							kanal_url1 = kanal_adresleri1[kanal_no];
							kanal_type2 = kanal_medyaturleri2[kanal_no];
							kanal_url2 = kanal_adresleri2[kanal_no];
							kanal_type3 = kanal_medyaturleri3[kanal_no];
							kanal_url3 = kanal_adresleri3[kanal_no];

							if (("null" != kanal_type1)) {

								// A menu is built only when a second or third link exists. Each
								// link gets one entry whose icon follows its type: flash for RTMP
								// and HTTP, vitamio for MMS, M3U8 and YTBRTSP, mediaplayer for
								// RTSP, youtube for YTB. A link with any other type gets no entry.
								if (("null" != (kanal_type2)) || ("null" != kanal_type3)) {

									if (("null" != kanal_type1)
											&& ("RTMP".equals(kanal_type1) || "HTTP".equals(kanal_type1))) {
										iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.flash_icon,
												MENU_ITEM_1_ACTION);

									}

									if (("null" != kanal_type1)
											&& ("MMS".equals(kanal_type1) || "M3U8".equals(kanal_type1))) {
										iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.vitamio_icon,
												MENU_ITEM_1_ACTION);
									}

									if (("null" != kanal_type1) && "RTSP".equals(kanal_type1)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 1",
												R.drawable.mediaplayer_icon, MENU_ITEM_1_ACTION);
									}
									if (("null" != kanal_type1) && "YTB".equals(kanal_type1)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.youtube_icon,
												MENU_ITEM_1_ACTION);
									}

									if (("null" != kanal_type1) && "YTBRTSP".equals(kanal_type1)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 1",
												R.drawable.vitamio_icon, MENU_ITEM_1_ACTION);
									}

									if (("null" != kanal_type2)
											&& ("RTMP".equals(kanal_type2) || "HTTP".equals(kanal_type2))) {
										iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.flash_icon,
												MENU_ITEM_2_ACTION);

									}

									if (("null" != kanal_type2)
											&& ("MMS".equals(kanal_type2) || "M3U8".equals(kanal_type2))) {
										iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.vitamio_icon,
												MENU_ITEM_2_ACTION);
									}

									if (("null" != kanal_type2) && "RTSP".equals(kanal_type2)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 2",
												R.drawable.mediaplayer_icon, MENU_ITEM_2_ACTION);
									}
									if (("null" != kanal_type2) && "YTB".equals(kanal_type2)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.youtube_icon,
												MENU_ITEM_2_ACTION);
									}

									if (("null" != kanal_type2) && "YTBRTSP".equals(kanal_type2)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 2",
												R.drawable.vitamio_icon, MENU_ITEM_2_ACTION);
									}

									if (("null" != kanal_type3)
											&& ("RTMP".equals(kanal_type3) || "HTTP".equals(kanal_type3))) {
										iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.flash_icon,
												MENU_ITEM_3_ACTION);

									}

									if (("null" != kanal_type3)
											&& ("MMS".equals(kanal_type3) || "M3U8".equals(kanal_type3))) {
										iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.vitamio_icon,
												MENU_ITEM_3_ACTION);
									}

									if (("null" != kanal_type3) && "RTSP".equals(kanal_type3)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 3",
												R.drawable.mediaplayer_icon, MENU_ITEM_3_ACTION);
									}
									if (("null" != kanal_type3) && "YTB".equals(kanal_type3)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.youtube_icon,
												MENU_ITEM_3_ACTION);
									}

									if (("null" != kanal_type3) && "YTBRTSP".equals(kanal_type3)) {

										iconContextMenu.addItem(res, kanal_adi + " Link 3",
												R.drawable.vitamio_icon, MENU_ITEM_3_ACTION);
									}

									// The first showDialog for this id calls onCreateDialog, which
									// builds the dialog from the iconContextMenu filled above.
									showDialog(CONTEXT_MENU_ID);
								}
							}

						}

					}

				}
			}

		});

		Button button1 = (Button) findViewById(R.id.button1);

		// Clearing the text triggers afterTextChanged with empty text, which calls listReset.
		button1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				edtField.setText("");

			}
		});

	}

	/**
	 * A new adapter is made for each filter result instead of changing the existing one.
	 */
	public void listUpdate(String[] type_name_filter, String[] type_logo_filter, String[] type_sure_filter) {

		adapter = new LazyAdapter(this, type_name_filter, type_logo_filter, type_sure_filter);
		grid1.setAdapter(adapter);

	}

	public void listReset() {
		adapter = new LazyAdapter(this, kanal_adlari, kanal_logolari, video_sureleri);
		grid1.setAdapter(adapter);

	}

	/**
	 * True only when an active network exists, is connected and is available; a missing
	 * ConnectivityManager answer counts as offline.
	 */
	public static boolean checkConn(Context ctx) {
		ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo i = conMgr.getActiveNetworkInfo();
		if (i == null)
			return false;
		if (!i.isConnected())
			return false;
		if (!i.isAvailable())
			return false;
		return true;
	}

	PackageInfo pInfo = null;

	private ArrayAdapter<String> getListAdapter() {
		return null;
	}

	public void myClickHandler(View view) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

	/**
	 * Parses the document, then copies MyXMLHandler's static kanalList into the arrays. Any
	 * exception from xml_oku makes this return false and leaves the arrays as they were. Each list
	 * in kanalList must have at least as many entries as the name list, because every list is read
	 * at index j.
	 */
	public boolean dizi_olustur(String xmlpath) {

		boolean connected_sunucu = false;
		randInt = new Random();
		random_server = randInt.nextInt(9);
		try {

			xml_oku(xmlpath);
			server_error = false;
			connected_server = random_server + 1;

		} catch (Exception e) {
			server_error = true;
		}
		if (!server_error) {
			connected_sunucu = true;

			kanalList = MyXMLHandler.kanalList;
			kanal_adlari = new String[kanalList.getKanaladi().size()];
			kanal_logolari = new String[kanalList.getKanallogosu().size()];
			video_sureleri = new String[kanalList.getVideoSureleri().size()];
			kanal_adresleri1 = new String[kanalList.getKanaladresi1().size()];
			kanal_medyaturleri1 = new String[kanalList.getKanalmedyaturleri1().size()];
			kanal_adresleri2 = new String[kanalList.getKanaladresi2().size()];
			kanal_medyaturleri2 = new String[kanalList.getKanalmedyaturleri2().size()];
			kanal_adresleri3 = new String[kanalList.getKanaladresi3().size()];
			kanal_medyaturleri3 = new String[kanalList.getKanalmedyaturleri3().size()];
			for (int j = 0; j < kanalList.getKanaladi().size(); j++) {
				kanal_adlari[j] = kanalList.getKanaladi().get(j);
				kanal_logolari[j] = kanalList.getKanallogosu().get(j);
				video_sureleri[j] = kanalList.getVideoSureleri().get(j);
				// A stored address such as "watch?v=abc feature=x" becomes
				// "watch?v=abc&feature=x".
				kanal_adresleri1[j] = kanalList.getKanaladresi1().get(j).replace(" ", "&");
				kanal_adresleri2[j] = kanalList.getKanaladresi2().get(j).replace(" ", "&");
				kanal_adresleri3[j] = kanalList.getKanaladresi3().get(j).replace(" ", "&");
				kanal_medyaturleri1[j] = kanalList.getKanalmedyaturleri1().get(j);
				kanal_medyaturleri2[j] = kanalList.getKanalmedyaturleri2().get(j);
				kanal_medyaturleri3[j] = kanalList.getKanalmedyaturleri3().get(j);

			}

		}
		return connected_sunucu;

	}

	/**
	 * Shows the alert dialog with title baslik and message mesaj, whose OK closes the activity.
	 */
	static void hata_goster(final Activity activity, int baslik, int mesaj) {

		AlertDialog.Builder adb = new AlertDialog.Builder(activity);

		adb.setIcon(R.drawable.alert);

		adb.setTitle(baslik);
		adb.setMessage(mesaj);

		adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				activity.finish();

			}
		});
		adb.show();
	}

	/**
	 * Parses the server's document xmlpath into MyXMLHandler.kanalList. The server's base URL is the
	 * system property gametrailers.server.
	 */
	static void xml_oku(String xmlpath) throws Exception {

		// Create a JAXP SAXParserFactory
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// MyXMLHandler matches on localName, which only a namespace-aware parser fills
		spf.setNamespaceAware(true);

		// Create a JAXP SAXParser
		SAXParser sp = spf.newSAXParser();

		// Get the encapsulated SAX XMLReader
		XMLReader xr = sp.getXMLReader();
		URL sourceUrl;

		// xmlpath is appended as given, so the base must end with '/' for the path to form a
		// proper URL.
		sourceUrl = new URL(System.getProperty("gametrailers.server",
				"http://www.gametrailers-xml.example/android/xml/gametrailers/") + xmlpath);

		// Create the Handler to handle each of the XML tags.
		MyXMLHandler makeDizi = new MyXMLHandler();
		xr.setContentHandler(makeDizi);

		// Parsing blocks until the whole document is read; network and parse errors propagate to
		// dizi_olustur, and the result is left in MyXMLHandler's static kanalList.
		xr.parse(new InputSource(sourceUrl.openStream()));
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Pressing the menu key opens the grid's context menu instead of an options menu.
		openContextMenu(grid1);
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case (CONTEXT_MENU_ID): {

			return iconContextMenu.createMenu("Select player type");
		}
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Fetches the feed entry for the video's id and scans its media:content elements. It remembers
	 * the URL of each element that has a yt:format attribute and returns at once on format "1".
	 * Example: format 5 with URL A, then format 1 with URL B, returns B. Format 5 (A), then format
	 * 6 (C), returns C. If no element has yt:format, or on any exception, it returns the input
	 * unchanged.
	 */
	public static String getUrlVideoRTSP(String urlYoutube) {

		try {

			String video_feed = System.getProperty("gametrailers.video_feed", "http://gdata.youtube.com/feeds/api/videos/");
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			String id = extractYoutubeId(urlYoutube);
			URL url = new URL(video_feed + id);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			Document doc = documentBuilder.parse(connection.getInputStream());
			// Disconnecting after parse is fine because the DOM parser has already read the whole
			// stream.
			connection.disconnect();
			Element el = doc.getDocumentElement();
			NodeList list = el.getElementsByTagName("media:content");
			String cursor = urlYoutube;
			for (int i = 0; i < list.getLength(); i++) {

				Node node = list.item(i);

				if (node != null) {

					NamedNodeMap nodeMap = node.getAttributes();
					// Attributes are collected by name so that yt:format and url can be looked up
					// regardless of their order.
					HashMap<String, String> maps = new HashMap<String, String>();
					for (int j = 0; j < nodeMap.getLength(); j++) {

						Attr att = (Attr) nodeMap.item(j);
						maps.put(att.getName(), att.getValue());
					}

					if (maps.containsKey("yt:format")) {

						String f = maps.get("yt:format");
						if (maps.containsKey("url")) {

							cursor = maps.get("url");
						}

						if (f.equals("1"))
							return cursor;

					}
				}
			}
			return cursor;
		} catch (Exception ex) {
			Log.e("Get Url Video RTSP Exception======>>", ex.toString());
		}
		return urlYoutube;

	}

	/**
	 * With a query string, the value of the last "v" parameter wins: "watch?v=abc123&t=10" gives
	 * "abc123". With no query, a URL containing "embed" yields the text after the last '/'.
	 * Otherwise the result is null. Exceptions are logged, and the id found so far is returned.
	 */
	protected static String extractYoutubeId(String url) throws MalformedURLException {
		String id = null;
		try {
			String query = new URL(url).getQuery();
			if (query != null) {
				String[] param = query.split("&");
				for (String row : param) {
					String[] param1 = row.split("=");
					if (param1[0].equals("v")) {
						id = param1[1];
					}
				}
			} else {
				if (url.contains("embed")) {
					id = url.substring(url.lastIndexOf("/") + 1);
				}
			}
		} catch (Exception ex) {
			Log.e("Exception", ex.toString());
		}

		return id;
	}

	/**
	 * The ad starts loading when the activity is created. Taps show it when it is loaded, and
	 * onAdClosed then starts intent01, so the player opens only after the ad is dismissed. No new
	 * load is requested here after it is shown.
	 */
	public void interstitial_reklam_yukle() {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		interstitial.loadAd(adRequestBuilder.build());

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdClosed() {

				startActivity(intent01);

			}

			public void onAdFailedToLoad(int error) {
			}

			public void onAdOpened() {

			}
		});
	}
}
