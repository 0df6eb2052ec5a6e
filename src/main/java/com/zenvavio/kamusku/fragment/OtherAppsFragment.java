package com.zenvavio.kamusku.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockFragment;
import com.zenvavio.kamusku.R;
import com.zenvavio.kamusku.adapter.AppGridAdapter;
import com.zenvavio.kamusku.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Not attached to container here; the fragment manager attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_other_apps,
			container, false);

		// findViewById returns null if the layout lacks this id, and setAdapter below would then
		// throw.
		GridView muslimAppsGrid = (GridView) view.findViewById(R.id.muslim_apps_gridview);

		// Entries are added in the order they appear; this list ends up with six.
		final List<AppInfo> muslimApps = new ArrayList<AppInfo>();
		/* Prayer Times App */
		AppInfo app = new AppInfo();
		// A fresh AppInfo is created before every entry, so reusing the variable never makes two
		// list slots share one object.
		app.setName("Jadwal Sholat");
		app.setIcon(R.drawable.ic_prayertimes);
		app.setMarketUrl("market://details?id=com.example.prayertime");
		muslimApps.add(app);

		/* Quran App */
		app = new AppInfo();
		app.setName("Quran");
		app.setIcon(R.drawable.ic_quran);
		app.setMarketUrl("market://details?id=com.example.quran");
		muslimApps.add(app);

		/* Hijri App */
		app = new AppInfo();
		app.setName("Kalender Hijriah");
		app.setIcon(R.drawable.ic_hijri);
		app.setMarketUrl("market://details?id=com.example.hijri");
		muslimApps.add(app);
		
		/* Daily Duas */
		app = new AppInfo();
		app.setName("Doa Harian");
		app.setIcon(R.drawable.ic_daily_dua);
		app.setMarketUrl("market://details?id=com.example.dailyduas");
		muslimApps.add(app);
		
		/* Hadith App */
		app = new AppInfo();
		app.setName("Hadits Empat Imam");
		app.setIcon(R.drawable.ic_hadith);
		app.setMarketUrl("market://details?id=com.example.hadith");
		muslimApps.add(app);
		
		/* Islamic Quotes */
		app = new AppInfo();
		app.setName("Nasihat Islam");
		app.setIcon(R.drawable.ic_nasihat_islam);
		app.setMarketUrl("market://details?id=com.example.islamicquotes");
		muslimApps.add(app);
		
		// muslimApps is shared by the adapter and the listener, so both work from the same six
		// entries.
		muslimAppsGrid.setAdapter(new AppGridAdapter(getActivity(), muslimApps));
		muslimAppsGrid.setOnItemClickListener(new MuslimAppsClickListener(this, muslimApps));

		/* Game Apps  */
		final List<AppInfo> gameApps = new ArrayList<AppInfo>();
		/* Uji Wawasan */
		app = new AppInfo();
		// The games list gets two entries.
		app.setName("Kuis Uji Wawasan");
		app.setIcon(R.drawable.ic_uji_wawasan);
		app.setMarketUrl("market://details?id=com.example.askquestionquiz");
		gameApps.add(app);
				
		/* Logo Quiz */
		app = new AppInfo();
		app.setName("Kuis Tebak Logo");
		app.setIcon(R.drawable.ic_logo_quiz);
		app.setMarketUrl("market://details?id=org.example.logoquiz");
		gameApps.add(app);
				
		// Each grid is wired the same way once its list is filled, so the order of building lists
		// and looking up grids does not matter.
		GridView gamesAppGrid = (GridView) view.findViewById(R.id.game_apps_gridview);
		gamesAppGrid.setAdapter(new AppGridAdapter(getActivity(), gameApps));
		gamesAppGrid.setOnItemClickListener(new GameAppsClickListener(this, gameApps));


		/* Other Apps */
		final List<AppInfo> otherApps = new ArrayList<AppInfo>();
		/* Quotes App */
		app = new AppInfo();
		// The general list gets four entries.
		app.setName("Kata-kata Motivasi");
		app.setIcon(R.drawable.ic_quotes);
		app.setMarketUrl("market://details?id=com.example.quotes");
		otherApps.add(app);
		
		/* AutoText App */
		app = new AppInfo();
		app.setName("AutoText BB");
		app.setIcon(R.drawable.ic_autotext);
		app.setMarketUrl("market://details?id=com.example.fun.autotext");
		otherApps.add(app);
		
		/* Arabic App */
		app = new AppInfo();
		app.setName("Kamus Arab");
		app.setIcon(R.drawable.ic_arab_dict);
		app.setMarketUrl("market://details?id=com.example.indo_arabic_dict");
		otherApps.add(app);
		
		/* English Quotes */
		app = new AppInfo();
		app.setName("Motivational Quotes");
		// Reuses the icon of the earlier quotes entry.
		app.setIcon(R.drawable.ic_quotes);
		app.setMarketUrl("market://details?id=com.example.englishquotes");
		otherApps.add(app);
		
		GridView otherAppGrid = (GridView) view.findViewById(R.id.other_apps_gridview);
		otherAppGrid.setAdapter(new AppGridAdapter(getActivity(), otherApps));
		otherAppGrid.setOnItemClickListener(new OtherAppsClickListener(this, otherApps));

		
		// All three grids have adapters and listeners before the view is handed back.
		return view;
	}
	
}
