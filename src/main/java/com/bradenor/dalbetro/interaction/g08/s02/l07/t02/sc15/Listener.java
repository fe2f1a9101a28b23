/*
 * Handles taps on the 32 grid tiles by filling a detail overlay with the tapped item's name,
 * range, status and picture, then animating it in. Every detail array holds 32 entries. Indices
 * 0-15 describe the flora tiles with ids 1000-1015, and 16-31 the fauna tiles with ids 2000-2015,
 * so one index selects the same item across all arrays. The constructor binds the overlay's views
 * from the root layout and makes a tap on the overlay hide it. onClick sets the texts, sizes and
 * loads the picture, then starts staggered fade and slide animations through CustomViewScreen9's
 * helpers.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc15;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Listener implements View.OnClickListener {

	/**
	 * Shown on each tile tap and hidden by a tap on itself; onClick casts its child at index 1 to
	 * ImageView, so the layout must keep the picture in that position.
	 */
	public RelativeLayout overLay;
	/**
	 * Filled in the constructor in contentId order, so detailTV[k] is the view for contentId[k];
	 * both hold six entries.
	 */
	public TextView[] detailTV = new TextView[6];
	public TextView gridName, gridBracket, gridFound, gridFoundDetail, gridStatus,
			gridStatusDetail;
	public ImageView crossImg;
	public int[] contentId = { R.id.gridName, R.id.gridBracket,
			R.id.gridFound, R.id.gridFoundDetail, R.id.gridStatus,
			R.id.gridStatusDetail };
	/**
	 * Base widths of the detail picture, one per Grid_Image entry, passed through
	 * MkWidgetUtil.getDpAsPerResolutionX before use.
	 */
	public int imageWidth[] = { 371, 480, 480, 480, 480, 378, 480, 480, 373, 474,
			480, 480, 480, 429, 315, 377, 480, 480, 480, 480, 480, 480, 480,
			480, 480, 480, 480, 480, 480, 480, 480, 480 };
	/**
	 * Base heights, paired index for index with imageWidth; both arrays hold 32 entries.
	 */
	public int imageHeight[] = { 460, 435, 444, 346, 460, 460, 397, 339, 460, 460,
			423, 434, 377, 460, 460, 460, 341, 376, 364, 413, 295, 321, 451,
			460, 464, 460, 428, 276, 442, 240, 138, 278 };

	/**
	 * Enlarged picture per item, named like its tile image with an added suffix and kept in the
	 * same order.
	 */
	public String[] Grid_Image = { "t2_09_01a", "t2_09_02a", "t2_09_03a",
			"t2_09_04a", "t2_09_05a", "t2_09_06a", "t2_09_07a", "t2_09_08a",
			"t2_09_09a", "t2_09_10a", "t2_09_11a", "t2_09_12a", "t2_09_13a",
			"t2_09_14a", "t2_09_15a", "t2_09_16a", "t2_09_17a", "t2_09_18a",
			"t2_09_19a", "t2_09_20a", "t2_09_21a", "t2_09_22a", "t2_09_23a",
			"t2_09_24a", "t2_09_25a", "t2_09_26a", "t2_09_27a", "t2_09_28a",
			"t2_09_29a", "t2_09_30a", "t2_09_31a", "t2_09_37a" };
	/**
	 * Shown in gridName; entries 0-15 are flora and 16-31 are fauna.
	 */
	public String[] Grid_Name = { "Sal tree", "Wild mango tree", "Liparis",
			"White meranti", "Vanda coerulea", "Silver weed",
			"Fairy primrose", "Fairy candelbra", "Grand rasamala tree",
			"Wild lemon tree", "Sundari tree", "Morning glory", "Nypa tree",
			"Passur tree", "Jatropha", "Halophilla grass", "Nilgiri tahr",
			"Lion-tailed macaque", "Indian giant squirrel",
			"Hoolock gibbon", "One-horned rhinocerous",
			"Stump tailed macaque", "Tiger", "Nilgiri langur",
			"Himalayan tahr", "Brown bear", "Pig tailed macaque",
			"Bengal monitor lizard", "Sea anemone", "Asiatic lion",
			"Salvator lizard", "Sea cow" };
	public String[] Grid_FoundIn = {
			"Panchmarhi Biosphere Reserve in Madhya Pradesh",
			"Panchmarhi Biosphere Reserve in Madhya Pradesh",
			"Nilgiri Biosphere Reserve in Karnataka, Kerala and Tamil Nadu",
			"Nokrek Biosphere Reserve in Meghalaya",
			"Nilgiri Biosphere Reserve in Karnataka, Kerala and Tamil Nadu",
			"Nandadevi Biosphere Reserve in Uttranchal",
			"Nandadevi Biosphere Reserve in Uttranchal",
			"Nandadevi Biosphere Reserve in Uttranchal",
			"Nokrek Biosphere Reserve in Meghalaya",
			"Nokrek Biosphere Reserve in Meghalaya",
			"Sundarbans Biosphere Reserve in West Bengal",
			"Gulf of Mannar Biosphere Reserve in Tamil Nadu",
			"Sundarbans Biosphere Reserve in West Bengal",
			"Sundarbans Biosphere Reserve in West Bengal",
			"Gulf of Mannar Biosphere Reserve in Tamil Nadu",
			"Gulf of Mannar Biosphere Reserve in Tamil Nadu",
			"Nilgiri Biosphere Reserve in Karnataka, Kerala and Tamil Nadu",
			"Agasthiayamalai Biosphere Reserve in Kerala",
			"Panchmarhi Biosphere Reserve in Madhya Pradesh",
			"Nokrek Biosphere Reserve in Meghalaya, Dibru, Saikhowa Biosphere Reserve in Assam",
			"Kaziranga National Park in Assam",
			"Nokrek Biosphere Reserve in Meghalaya",
			"Manas Biosphere Reserve in Assam, Simplipal Biosphere Reserve in Orissa, Sundarbans Biosphere Reserve in West Bengal ",
			"Nilgiri Biosphere Reserve in Karnataka, Kerala and Tamil Nadu",
			"Nandadevi Biosphere Reserve in Uttranchal",
			"Nandadevi Biosphere Reserve in Uttranchal",
			"Nokrek Biosphere Reserve in Meghalaya",
			"Sundarbans Biosphere Reserve in West Bengal",
			"Gulf of Mannar Biosphere Reserve in Tamil Nadu",
			"Gir National Park in Gujarat",
			"Sundarbans Biosphere Reserve in West Bengal",
			"Gulf of Mannar Biosphere Reserve in Tamil Nadu" };
	/**
	 * Paired with Grid_Status: the eight entries with a category (2, 3, 4, 16, 17, 19, 20, 22, 29)
	 * also carry the "Status:" label, and all others leave both empty so no status line appears.
	 */
	public String[] Grid_Category = { "", "", "Endangered", "Endangered",
			"Endangered", "", "", "", "", "", "", "", "", "", "", "",
			"Endangered", "Endangered", "", "Endangered", "Endangered", "",
			"Endangered", "", "", "", "", "", "", "Endangered", "", "" };

	public String[] Grid_Status = { "", "", "Status:", "Status:", "Status:", "", "",
			"", "", "", "", "", "", "", "", "", "Status:", "Status:", "",
			"Status:", "Status:", "", "Status:", "", "", "", "", "", "",
			"Status:", "", "" };

	/**
	 * Shown in gridBracket; the two "Widespread" entries (19 and 22) line up with the "Found in:"
	 * headings in Grid_foundHeading, while every "Endemic" entry pairs with "Found only in:".
	 */
	public String[] Grid_content2 = { "Endemic", "Endemic", "Endemic", "Endemic",
			"Endemic", "Endemic", "Endemic", "Endemic", "Endemic", "Endemic",
			"Endemic", "Endemic", "Endemic", "Endemic", "Endemic", "Endemic",
			"Endemic", "Endemic", "Endemic", "Widespread", "Endemic",
			"Endemic", "Widespread", "Endemic", "Endemic", "Endemic",
			"Endemic", "Endemic", "Endemic", "Endemic", "Endemic", "Endemic" };

	public String[] Grid_foundHeading = { "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found in:",
			"Found only in:", "Found only in:", "Found in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:",
			"Found only in:", "Found only in:", "Found only in:" };

	/**
	 * rootView must contain every id looked up here, because the results are used without null
	 * checks; CustomViewScreen9 passes its inflated layout.
	 */
	public Listener(RelativeLayout rootView, Context context) {

		overLay = (RelativeLayout) rootView.findViewById(R.id.overlay);

		gridName = (TextView) rootView.findViewById(R.id.gridName);

		gridBracket = (TextView) rootView.findViewById(R.id.gridBracket);

		gridFound = (TextView) rootView.findViewById(R.id.gridFound);

		gridFoundDetail = (TextView) rootView
				.findViewById(R.id.gridFoundDetail);

		gridStatus = (TextView) rootView.findViewById(R.id.gridStatus);

		gridStatusDetail = (TextView) rootView
				.findViewById(R.id.gridStatusDetail);

		crossImg = (ImageView) rootView.findViewById(R.id.crossImg);

		// The close image is loaded once here and not per tap.
		crossImg.setImageBitmap(MediaHelper.loadImage("t2_09_38"));

		// Only the name line gets this font; the other text views keep the layout's typeface.
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"font/RobotoThin.ttf");
		gridName.setTypeface(face);

		for (int i = 0; i < contentId.length; i++) {
			detailTV[i] = (TextView) rootView.findViewById(contentId[i]);
		}
		// The whole overlay acts as the close target, so a tap anywhere on it hides the details.
		overLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overLay.setVisibility(RelativeLayout.GONE);

			}
		});
	}

	@Override
	public void onClick(View v) {

		// Plays the tap sound before any other work, for every tile.
		MediaHelper.playSfx();

		switch (v.getId()) {

		default:
			break;
		}
		overLay.setVisibility(RelativeLayout.VISIBLE);

		// flora ids start at 1000 (entries 0-15), fauna ids at 2000 (entries 16-31)
		if (v.getId() < 2000) {

			// Worked example: id 1005 gives index 5, so every field shows the "Silver weed" entry.
			gridName.setText(Grid_Name[v.getId() - 1000]);
			gridBracket.setText(Grid_content2[v.getId() - 1000]);
			gridFoundDetail.setText(Grid_FoundIn[v.getId() - 1000]);
			gridFound.setText(Grid_foundHeading[v.getId() - 1000]);
			gridStatusDetail.setText(Grid_Category[v.getId() - 1000]);
			gridStatus.setText(Grid_Status[v.getId() - 1000]);

			// The picture is sized from the tables and pinned to the overlay's bottom, with no
			// margin for flora.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(imageWidth[v.getId()
							- 1000]), MkWidgetUtil
							.getDpAsPerResolutionX(imageHeight[v.getId()
									- 1000]));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			((ImageView) overLay.getChildAt(1))
					.setLayoutParams(layoutParams);
			((ImageView) overLay.getChildAt(1)).setImageBitmap(MediaHelper
					.loadImage(Grid_Image[v.getId() - 1000]));

			int width1 = ((ImageView) overLay.getChildAt(1)).getWidth();
		}

		else if (v.getId() >= 2000) {

			// Worked example: id 2003 gives 3 + 16 = 19, "Hoolock gibbon", shown with "Widespread"
			// and the "Found in:" heading.
			gridName.setText(Grid_Name[v.getId() - 2000 + 16]);
			gridBracket.setText(Grid_content2[v.getId() - 2000 + 16]);
			gridFoundDetail.setText(Grid_FoundIn[v.getId() - 2000 + 16]);
			gridFound.setText(Grid_foundHeading[v.getId() - 2000 + 16]);
			gridStatusDetail.setText(Grid_Category[v.getId() - 2000 + 16]);
			gridStatus.setText(Grid_Status[v.getId() - 2000 + 16]);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(imageWidth[v.getId()
							- 2000 + 16]), MkWidgetUtil
							.getDpAsPerResolutionX(imageHeight[v.getId()
									- 2000 + 16]));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Fauna pictures are lifted 80 scaled units off the bottom, unlike flora.
			layoutParams
					.setMargins(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80));

			((ImageView) overLay.getChildAt(1))
					.setLayoutParams(layoutParams);

			((ImageView) overLay.getChildAt(1)).setImageBitmap(MediaHelper
					.loadImage(Grid_Image[v.getId() - 2000 + 16]));
		}

		// Fades the picture in over 600 ms, starting at once.
		CustomViewScreen9.fade(((ImageView) overLay.getChildAt(1)), 0, 1, 600, 0);

		// Staggered reveal, each step 500 ms long: the name rises 7 units at 0 ms; the bracket
		// slides in from 7 units right at 100 ms; both found lines follow at 300 ms, the status
		// label at 600 ms and the status detail at 900 ms, so everything has settled by 1400 ms.
		CustomViewScreen9.transFade(gridName, 0.0f, 1.0f, 0, 0, 7, 0, 500, 0);
		CustomViewScreen9.transFade(gridBracket, 0.0f, 1.0f, 7, 0, 0, 0, 500,
				100);

		CustomViewScreen9.transFade(gridFoundDetail, 0.0f, 1.0f, 7, 0, 0, 0,
				500, 300);
		CustomViewScreen9.transFade(gridFound, 0.0f, 1.0f, 7, 0, 0, 0, 500,
				300);

		CustomViewScreen9.transFade(gridStatus, 0.0f, 1.0f, 7, 0, 0, 0, 500,
				600);
		CustomViewScreen9.transFade(gridStatusDetail, 0.0f, 1.0f, 7, 0, 0, 0,
				500, 900);

	}

}
