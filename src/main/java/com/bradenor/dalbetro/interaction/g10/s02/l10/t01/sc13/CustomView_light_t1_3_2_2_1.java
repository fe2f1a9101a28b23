/*
 * Runs an interactive lesson that steps through six concave-mirror ray diagrams: a row of six
 * right-side buttons picks a diagram ("set"), and one text button walks it forward in up to three
 * steps. Picking a set calls panel_view_handle to hide everything and show that set's panel, then
 * view_handler to load its three instruction texts and reset the step counters, then ray_Animator
 * with step 1. Each later press of the text button reads the answer_bar flags, reveals one more
 * instruction and calls ray_Animator with the next step, and step 3 also shows the matching hover
 * description. The set buttons get their colours and click listeners only after the narration clip
 * passed to MediaHelper.playMusic completes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t01.sc13;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Because every view is hidden or shown by hand, any new view in the layout must also be reset in
 * panel_view_handle or ray_Animator, or it will stay on screen when the user switches sets.
 */
public class CustomView_light_t1_3_2_2_1 extends MSView {
	private static String TAG = "CustomViewT1_3_2_2_1";
	/**
	 * Instruction lines per set: view_handler copies setN_addition_text1..3 into
	 * supportive_text1..3, and the text button reveals them one at a time, so index 1 is shown on
	 * selection, 2 after the first press and 3 after the second.
	 */
	public String set1_addition_text1 = "From the top of the object, draw the incident ray parallel to the principal axis.  After reflection, make this ray pass through the focus point.";
	public String set1_addition_text2 = "Draw a ray passing through the centre of curvature and getting reflected along its own path.";
	public String set1_addition_text3 = "Draw the image where two rays intersect.";
	public String set2_addition_text1 = "From the top of the object, draw the incident ray parallel to the principal axis.  After reflection, make this ray pass through the focus point.";
	public String set2_addition_text2 = "Draw a ray passing through the centre of curvature and getting reflected along its own path.";
	public String set2_addition_text3 = "Draw the image where two rays intersect.";
	public String set3_addition_text1 = "From the top of the object, draw the incident ray parallel to the principal axis.  After reflection, make this ray pass through the focus point.";
	public String set3_addition_text2 = "Draw a ray passing through the focus point and getting reflected along the path parallel to the principal axis.";
	public String set3_addition_text3 = "Draw the image where two rays intersect.";
	public String set4_addition_text1 = "From the top of the object, draw the incident ray parallel to the principal axis.  After reflection, make this ray pass through the focus point.";
	public String set4_addition_text2 = "Draw a ray passing through the centre of curvature and getting reflected along its own path.";
	public String set4_addition_text3 = "Draw the image where two rays intersect.";
	public String set5_addition_text1 = "From the top of the object, draw the incident ray parallel to the principal axis.  After reflection, make this ray pass through the focus point.";
	public String set5_addition_text2 = "Draw a ray passing through the centre of curvature and getting reflected along its own path.";
	public String set5_addition_text3 = "";
	public String set6_addition_text1 = "From the top of the object, draw the incident ray parallel to the principal axis.  After reflection, make this ray pass through the focus point.";
	public String set6_addition_text2 = "Draw a ray passing through the centre of curvature and getting reflected along its own path.";
	public String set6_addition_text3 = "Draw the image where the two rays meet on being extended behind the mirror.";
	/**
	 * Summary of where the image forms for each set; hoverTextSetter copies one of these into
	 * hover_text on step 3, except set 5, whose text ray_Animator sets directly in its step-2
	 * branch.
	 */
	public String set1_hover_text = "The image is formed at the Focus (F) and is real, inverted, highly diminished and point sized.";
	public String set2_hover_text = "The image is formed between the focus (F) and the centre of curvature (C). It is real, inverted and diminished in nature.";
	public String set3_hover_text = "The image is formed at the centre of curvature (C). It is real, inverted and same size as object.";
	public String set4_hover_text = "The image is formed beyond the centre of curvature (C). It is enlarged, real and inverted in nature.";
	public String set5_hover_text = "The image is formed at infinity and is highly enlarged, real and inverted in nature.";
	public String set6_hover_text = "The image is formed behind the mirror. It is enlarged, virtual and erect in nature.";
	/**
	 * Used only in the constructor to inflate the layout that holds every view this class touches.
	 */
	public LayoutInflater inflator;
	/**
	 * rootcontainer is the inflated layout; panel_1..panel_6 hold one diagram each, and
	 * panel_view_handle keeps at most one of them visible.
	 */
	public RelativeLayout rootcontainer, panel_1, panel_2, panel_3, panel_4, panel_5,
			panel_6, starting_view, hover_text_panel, left_addition_text_panel;
	/**
	 * supportive_text1..3 show the instruction lines and hover_text the set summary; the set3/set4
	 * tags label the images that step 3 fades in.
	 */
	public TextView supportive_text1, supportive_text2, supportive_text3, hover_text,
			set3_image_tag_a, set3_image_tag_b, set4_imgtag_a, set4_imgtag_b;
	public int question_number = 0;
	/**
	 * right_panel1..6 choose sets 1..6; t1_3_2_2_1_textbtn advances the current set by one step
	 * and is kept INVISIBLE except when ray_Animator fades it in.
	 */
	public Button right_panel1, right_panel2, right_panel3, right_panel4, right_panel5,
			right_panel6, t1_3_2_2_1_textbtn;
	/**
	 * Ray images are scaled in by ray_Animator, and the arrow and reflection images are faded in;
	 * which ones each step uses is chosen by set and step number in ray_Animator.
	 */
	public ImageView panel1_ray1, panel1_ray2, panel1_ray3, panel1_ray4, panel2_ray1,
			panel2_ray3, panel2_ray4, panel3_ray1, panel3_ray2, panel3_ray3,
			panel3_ray4, panel4_ray1, panel4_ray2, panel4_ray3, panel4_ray4,
			panel5_ray1, panel5_ray2, panel5_ray3, panel5_ray4, panel6_ray1,
			panel6_ray2, panel6_ray3, panel6_ray4, reflected_ray1,
			reflected_ray2, set1_arrow1, set1_arrow2, set1_arrow3, set1_arrow4,
			set1_arrow5, set1_arrow6, set2_arrow1, set2_arrow2, set2_arrow3,
			set2_arrow4, set2_arrow5, set2_arrow6, set3_arrow1, set3_arrow2,
			set3_arrow3, set3_arrow4, set3_arrow5, set3_arrow6, set3_arrow7,
			set4_arrow1, set4_arrow2, set4_arrow3, set4_arrow4, set4_arrow5,
			set4_arrow6, set5_arrow1, set5_arrow2, set5_arrow3, set5_arrow5,
			set5_arrow6, set6_arrow1, set6_arrow2, set6_arrow3,
			set2_refelection_img, set3_reflection_image, set4_refelection_image,
			set1_blink_img, refelectedimage_set6;

	/**
	 * current_question_number is the chosen set (1 to 6). The answer_bar flags record progress
	 * through the three steps: view_handler sets them to 1,0,0; the first text-button press moves
	 * them to 1,1,0 and the second to 1,1,1.
	 */
	public int current_question_number = 0, answer_bar1 = 0, answer_bar2 = 0,
			answer_bar3 = 0;

	/**
	 * Builds and wires the whole screen. It sets up the views and their start state, the
	 * text-button logic, the narration with deferred button wiring, and cleanup when the screen is
	 * destroyed.
	 */
	public CustomView_light_t1_3_2_2_1(final Context context) {
		super(context);
		// The inflated tree is added as this view's only child here, so the later findViewById
		// calls on this (the dash-text labels) can also find views inside it.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l10_t1_3_2_2_1, null);
		addView(rootcontainer);

		// Set before any set is chosen; each right-panel listener overwrites it before using it,
		// and the text button stays hidden until then.
		current_question_number = 1;

		// Each view field is bound once here and reused by all methods; a field left unbound would
		// throw when one of those methods first touches it.
		panel1_ray1 = (ImageView) rootcontainer.findViewById(R.id.panel1_ray1);
		panel1_ray2 = (ImageView) rootcontainer.findViewById(R.id.panel1_ray2);
		panel1_ray3 = (ImageView) rootcontainer.findViewById(R.id.panel1_ray3);
		panel1_ray4 = (ImageView) rootcontainer.findViewById(R.id.panel1_ray4);

		panel2_ray1 = (ImageView) rootcontainer.findViewById(R.id.panel2_ray1);
		panel2_ray3 = (ImageView) rootcontainer.findViewById(R.id.panel2_ray3);
		panel2_ray4 = (ImageView) rootcontainer.findViewById(R.id.panel2_ray4);

		panel3_ray1 = (ImageView) rootcontainer.findViewById(R.id.panel3_ray1);
		panel3_ray2 = (ImageView) rootcontainer.findViewById(R.id.panel3_ray2);
		panel3_ray3 = (ImageView) rootcontainer.findViewById(R.id.panel3_ray3);
		panel3_ray4 = (ImageView) rootcontainer.findViewById(R.id.panel3_ray4);

		panel4_ray1 = (ImageView) rootcontainer.findViewById(R.id.panel4_ray1);
		panel4_ray2 = (ImageView) rootcontainer.findViewById(R.id.panel4_ray2);
		panel4_ray3 = (ImageView) rootcontainer.findViewById(R.id.panel4_ray3);
		panel4_ray4 = (ImageView) rootcontainer.findViewById(R.id.panel4_ray4);

		panel5_ray1 = (ImageView) rootcontainer.findViewById(R.id.panel5_ray1);
		panel5_ray2 = (ImageView) rootcontainer.findViewById(R.id.panel5_ray2);
		panel5_ray3 = (ImageView) rootcontainer.findViewById(R.id.panel5_ray3);
		panel5_ray4 = (ImageView) rootcontainer.findViewById(R.id.panel5_ray4);

		panel6_ray1 = (ImageView) rootcontainer.findViewById(R.id.panel6_ray1);
		panel6_ray2 = (ImageView) rootcontainer.findViewById(R.id.panel6_ray2);
		panel6_ray3 = (ImageView) rootcontainer.findViewById(R.id.panel6_ray3);
		panel6_ray4 = (ImageView) rootcontainer.findViewById(R.id.panel6_ray4);

		right_panel1 = (Button) rootcontainer.findViewById(R.id.right_panel1);
		right_panel2 = (Button) rootcontainer.findViewById(R.id.right_panel2);
		right_panel3 = (Button) rootcontainer.findViewById(R.id.right_panel3);
		right_panel4 = (Button) rootcontainer.findViewById(R.id.right_panel4);
		right_panel5 = (Button) rootcontainer.findViewById(R.id.right_panel5);
		right_panel6 = (Button) rootcontainer.findViewById(R.id.right_panel6);

		panel_1 = (RelativeLayout) rootcontainer.findViewById(R.id.panel_1);
		panel_2 = (RelativeLayout) rootcontainer.findViewById(R.id.panel_2);
		panel_3 = (RelativeLayout) rootcontainer.findViewById(R.id.panel_3);
		panel_4 = (RelativeLayout) rootcontainer.findViewById(R.id.panel_4);
		panel_5 = (RelativeLayout) rootcontainer.findViewById(R.id.panel_5);
		panel_6 = (RelativeLayout) rootcontainer.findViewById(R.id.panel_6);

		refelectedimage_set6 = (ImageView) rootcontainer
				.findViewById(R.id.refelectedimage_set6);
		reflected_ray1 = (ImageView) rootcontainer.findViewById(R.id.reflected_ray1);
		reflected_ray2 = (ImageView) rootcontainer.findViewById(R.id.reflected_ray2);

		supportive_text1 = (TextView) rootcontainer
				.findViewById(R.id.supportive_text1);
		supportive_text2 = (TextView) rootcontainer
				.findViewById(R.id.supportive_text2);
		supportive_text3 = (TextView) rootcontainer
				.findViewById(R.id.supportive_text3);
		t1_3_2_2_1_textbtn = (Button) rootcontainer
				.findViewById(R.id.t1_3_2_2_1_textbtn);

		hover_text = (TextView) rootcontainer.findViewById(R.id.hover_text);
		set3_image_tag_a = (TextView) rootcontainer
				.findViewById(R.id.set3_image_tag_a);
		set3_image_tag_b = (TextView) rootcontainer
				.findViewById(R.id.set3_image_tag_b);
		set4_imgtag_a = (TextView) rootcontainer.findViewById(R.id.set4_imgtag_a);
		set4_imgtag_b = (TextView) rootcontainer.findViewById(R.id.set4_imgtag_b);

		set1_arrow1 = (ImageView) rootcontainer.findViewById(R.id.set1_arrow1);
		set1_arrow2 = (ImageView) rootcontainer.findViewById(R.id.set1_arrow2);
		set1_arrow3 = (ImageView) rootcontainer.findViewById(R.id.set1_arrow3);
		set1_arrow4 = (ImageView) rootcontainer.findViewById(R.id.set1_arrow4);
		set1_arrow5 = (ImageView) rootcontainer.findViewById(R.id.set1_arrow5);
		set1_arrow6 = (ImageView) rootcontainer.findViewById(R.id.set1_arrow6);

		set2_arrow1 = (ImageView) rootcontainer.findViewById(R.id.set2_arrow1);
		set2_arrow2 = (ImageView) rootcontainer.findViewById(R.id.set2_arrow2);
		set2_arrow3 = (ImageView) rootcontainer.findViewById(R.id.set2_arrow3);
		set2_arrow4 = (ImageView) rootcontainer.findViewById(R.id.set2_arrow4);
		set2_arrow5 = (ImageView) rootcontainer.findViewById(R.id.set2_arrow5);
		set2_arrow6 = (ImageView) rootcontainer.findViewById(R.id.set2_arrow6);

		set3_arrow1 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow1);
		set3_arrow2 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow2);
		set3_arrow3 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow3);
		set3_arrow4 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow4);
		set3_arrow5 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow5);
		set3_arrow6 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow6);
		set3_arrow7 = (ImageView) rootcontainer.findViewById(R.id.set3_arrow7);

		set4_arrow1 = (ImageView) rootcontainer.findViewById(R.id.set4_arrow1);
		set4_arrow2 = (ImageView) rootcontainer.findViewById(R.id.set4_arrow2);
		set4_arrow3 = (ImageView) rootcontainer.findViewById(R.id.set4_arrow3);
		set4_arrow4 = (ImageView) rootcontainer.findViewById(R.id.set4_arrow4);
		set4_arrow5 = (ImageView) rootcontainer.findViewById(R.id.set4_arrow5);
		set4_arrow6 = (ImageView) rootcontainer.findViewById(R.id.set4_arrow6);

		set5_arrow1 = (ImageView) rootcontainer.findViewById(R.id.set5_arrow1);
		set5_arrow2 = (ImageView) rootcontainer.findViewById(R.id.set5_arrow2);
		set5_arrow3 = (ImageView) rootcontainer.findViewById(R.id.set5_arrow3);

		set5_arrow5 = (ImageView) rootcontainer.findViewById(R.id.set5_arrow5);
		set5_arrow6 = (ImageView) rootcontainer.findViewById(R.id.set5_arrow6);

		// These three fields bind to the ids set6_arrow2, set6_arrow7 and set6_arrow8, not to ids
		// matching the field numbers; keep this mapping in mind when editing the layout or the
		// set-6 branches of ray_Animator.
		set6_arrow1 = (ImageView) rootcontainer.findViewById(R.id.set6_arrow2);
		set6_arrow2 = (ImageView) rootcontainer.findViewById(R.id.set6_arrow7);
		set6_arrow3 = (ImageView) rootcontainer.findViewById(R.id.set6_arrow8);

		// The text button stays hidden until ray_Animator fades it in, so it cannot be pressed
		// before a set is chosen.
		t1_3_2_2_1_textbtn.setVisibility(View.INVISIBLE);

		set2_refelection_img = (ImageView) rootcontainer
				.findViewById(R.id.set2_refelection_img);
		set3_reflection_image = (ImageView) rootcontainer
				.findViewById(R.id.set3_reflection_image);
		set4_refelection_image = (ImageView) rootcontainer
				.findViewById(R.id.set4_refelection_image);
		set1_blink_img = (ImageView) rootcontainer.findViewById(R.id.set1_blink_img);
		// The set-1 image only appears at step 3, when ray_Animator fades it in.
		set1_blink_img.setVisibility(View.INVISIBLE);

		starting_view = (RelativeLayout) rootcontainer
				.findViewById(R.id.starting_view);
		hover_text_panel = (RelativeLayout) rootcontainer
				.findViewById(R.id.hover_text_panel);
		// The hover summary stays GONE until step 3, or step 2 for set 5.
		hover_text_panel.setVisibility(View.GONE);
		left_addition_text_panel = (RelativeLayout) rootcontainer
				.findViewById(R.id.left_addition_text_panel);
		// The instruction panel appears only once a set is chosen, because panel_view_handle sets
		// it VISIBLE.
		left_addition_text_panel.setVisibility(View.GONE);
		// All rays start hidden so that each step's scale animation visibly draws them in;
		// panel_view_handle hides them again each time the user switches sets.
		panel1_ray1.setVisibility(View.INVISIBLE);
		panel1_ray2.setVisibility(View.INVISIBLE);
		panel1_ray3.setVisibility(View.INVISIBLE);
		panel1_ray4.setVisibility(View.INVISIBLE);
		panel2_ray1.setVisibility(View.INVISIBLE);
		panel2_ray3.setVisibility(View.INVISIBLE);
		panel2_ray4.setVisibility(View.INVISIBLE);
		panel3_ray1.setVisibility(View.INVISIBLE);
		panel3_ray2.setVisibility(View.INVISIBLE);
		panel3_ray3.setVisibility(View.INVISIBLE);
		panel3_ray4.setVisibility(View.INVISIBLE);
		panel4_ray1.setVisibility(View.INVISIBLE);
		panel4_ray2.setVisibility(View.INVISIBLE);
		panel4_ray3.setVisibility(View.INVISIBLE);
		panel4_ray4.setVisibility(View.INVISIBLE);
		panel5_ray1.setVisibility(View.INVISIBLE);
		panel5_ray2.setVisibility(View.INVISIBLE);
		panel5_ray3.setVisibility(View.INVISIBLE);
		panel5_ray4.setVisibility(View.INVISIBLE);
		panel6_ray1.setVisibility(View.INVISIBLE);
		panel6_ray2.setVisibility(View.INVISIBLE);
		panel6_ray3.setVisibility(View.INVISIBLE);
		panel6_ray4.setVisibility(View.INVISIBLE);

		// The start screen shows until the first set is chosen; panel_view_handle sets it GONE and
		// nothing here shows it again.
		starting_view.setVisibility(View.VISIBLE);
		supportive_text1.setVisibility(View.GONE);
		supportive_text2.setVisibility(View.GONE);
		supportive_text3.setVisibility(View.GONE);

		set3_image_tag_a.setVisibility(View.INVISIBLE);
		set3_image_tag_b.setVisibility(View.INVISIBLE);
		set4_imgtag_a.setVisibility(View.INVISIBLE);
		set4_imgtag_b.setVisibility(View.INVISIBLE);

		// Advances the current set one step per press, based on the answer_bar flags that
		// view_handler resets to 1,0,0 on each set change.
		t1_3_2_2_1_textbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// First press after choosing a set: shows the second instruction, hides the button
				// and runs step 2, which may fade the button back in for one more press.
				if ((answer_bar1 == 1) && (answer_bar2 == 0) && (answer_bar3 == 0)) {
					answer_bar2 = 1;

					supportive_text1.setVisibility(View.VISIBLE);
					supportive_text2.setVisibility(View.VISIBLE);
					supportive_text3.setVisibility(View.GONE);

					t1_3_2_2_1_textbtn.setVisibility(View.INVISIBLE);
					ray_Animator(current_question_number, 2);

				} else if ((answer_bar1 == 1) && (answer_bar2 == 1)
						&& (answer_bar3 == 0)) {
					// Second press: shows all three instructions and the set's summary panel, then
					// runs step 3. ray_Animator's step 3 does not fade the button back in, so a
					// third press cannot happen until another set is chosen.
					answer_bar2 = 1;
					answer_bar3 = 1;

					supportive_text1.setVisibility(View.VISIBLE);
					supportive_text2.setVisibility(View.VISIBLE);
					supportive_text3.setVisibility(View.VISIBLE);

					t1_3_2_2_1_textbtn.setVisibility(View.INVISIBLE);
					Animations.fadeView(hover_text_panel, 0, 1, 2000, 100);
					hoverTextSetter(current_question_number);

					t1_3_2_2_1_textbtn.setVisibility(View.INVISIBLE);
					ray_Animator(current_question_number, 3);

				} else {
					// With the flags at 1,1,1, or at 0,0,0 before any set was chosen, a press
					// reaches this branch and changes nothing.
					if ((answer_bar2 == 1) && (answer_bar2 == 1)) {
					}

				}
			}
		});

		// The six set buttons are coloured and given listeners only inside this completion
		// callback, so until the narration clip finishes they have no click listeners from this
		// class.
		MediaHelper.playMusic("cbse_g10_s02_l10_1_3_2_2_1",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {

						// Idle colours for all six buttons; backgroundSetter restores these same
						// values whenever the selection moves.
						right_panel1.setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#6DC1BA", "#009688", 0));
						right_panel2.setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#6DC1BA", "#009688", 0));
						right_panel3.setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#6DC1BA", "#009688", 0));
						right_panel4.setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#6DC1BA", "#009688", 0));
						right_panel5.setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#6DC1BA", "#009688", 0));
						right_panel6.setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#6DC1BA", "#009688", 0));

						// Each set listener runs the same sequence with its own number.
						// panel_view_handle must run before ray_Animator, because it hides the
						// rays and arrows and clears some animations, which would undo a step that
						// had just started.
						right_panel1
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										current_question_number = 1;
										panel_view_handle(current_question_number);

										// Resets the answer_bar flags to 1,0,0 so the next
										// text-button press is treated as the first step of this
										// set.
										view_handler(current_question_number);

										// Paints all buttons idle, then the next line marks this
										// one #f4511e so only the chosen set stands out.
										backgroundSetter(right_panel1);

										right_panel1.setBackground(MediaHelper
												.createColoredRoundButtonDrawable("#f4511e",
														"#f4511e", 0));
										ray_Animator(current_question_number, 1);
									}
								});

						right_panel2
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										current_question_number = 2;
										panel_view_handle(current_question_number);
										view_handler(current_question_number);
										ray_Animator(current_question_number, 1);

										backgroundSetter(right_panel2);
										right_panel2.setBackground(MediaHelper
												.createColoredRoundButtonDrawable("#f4511e",
														"#f4511e", 0));

									}
								});

						right_panel3
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										current_question_number = 3;
										panel_view_handle(current_question_number);
										view_handler(current_question_number);

										ray_Animator(current_question_number, 1);
										backgroundSetter(right_panel3);
										right_panel3.setBackground(MediaHelper
												.createColoredRoundButtonDrawable("#f4511e",
														"#f4511e", 0));

									}
								});

						right_panel4
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										current_question_number = 4;
										panel_view_handle(current_question_number);

										view_handler(current_question_number);

										ray_Animator(current_question_number, 1);
										backgroundSetter(right_panel4);
										right_panel4.setBackground(MediaHelper
												.createColoredRoundButtonDrawable("#f4511e",
														"#f4511e", 0));

									}
								});

						right_panel5
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										current_question_number = 5;
										panel_view_handle(current_question_number);
										view_handler(current_question_number);

										ray_Animator(current_question_number, 1);
										backgroundSetter(right_panel5);
										right_panel5.setBackground(MediaHelper
												.createColoredRoundButtonDrawable("#f4511e",
														"#f4511e", 0));
										// set5_arrow1 is faded in at set 5's step 2 and
										// panel_view_handle does not hide it, so choosing set 5
										// again stops and hides it here before step 1 replays.
										set5_arrow1.clearAnimation();
										set5_arrow1
												.setVisibility(View.INVISIBLE);

									}
								});

						right_panel6
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										current_question_number = 6;
										panel_view_handle(current_question_number);
										view_handler(current_question_number);
										ray_Animator(current_question_number, 1);

										backgroundSetter(right_panel6);
										right_panel6.setBackground(MediaHelper
												.createColoredRoundButtonDrawable("#f4511e",
														"#f4511e", 0));
									}
								});
					}

				});

		// Once the screen is destroyed, disposeAll runs first, then the main player is released,
		// so narration does not continue after the screen is gone.
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Resets all six set buttons to the idle teal pair, including the passed one, which is painted
	 * teal again at the end. Each caller then gives that button #f4511e right after the call, so
	 * the highlight comes from the caller and not from this method.
	 */
	public void backgroundSetter(Button s) {
		right_panel1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA",
				"#009688", 0));
		right_panel2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA",
				"#009688", 0));
		right_panel3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA",
				"#009688", 0));
		right_panel4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA",
				"#009688", 0));
		right_panel5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA",
				"#009688", 0));
		right_panel6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA",
				"#009688", 0));

		s.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6DC1BA", "#009688", 0));
	}

	/**
	 * Starts the step cycle for set q_num: the flags go to 1,0,0 so the text button's first branch
	 * applies next, and the three instruction views get that set's texts. For q_num outside 1 to 6
	 * the flags are still reset, but the texts from the previous set remain.
	 */
	public void view_handler(int q_num) {

		answer_bar1 = 1;
		answer_bar2 = 0;
		answer_bar3 = 0;

		if (q_num == 1) {
			supportive_text1.setText(set1_addition_text1);
			supportive_text2.setText(set1_addition_text2);
			supportive_text3.setText(set1_addition_text3);

		} else if (q_num == 2) {
			supportive_text1.setText(set2_addition_text1);
			supportive_text2.setText(set2_addition_text2);
			supportive_text3.setText(set2_addition_text3);
		} else if (q_num == 3) {
			supportive_text1.setText(set3_addition_text1);
			supportive_text2.setText(set3_addition_text2);
			supportive_text3.setText(set3_addition_text3);
		} else if (q_num == 4) {
			supportive_text1.setText(set4_addition_text1);
			supportive_text2.setText(set4_addition_text2);
			supportive_text3.setText(set4_addition_text3);
		} else if (q_num == 5) {
			supportive_text1.setText(set5_addition_text1);
			supportive_text2.setText(set5_addition_text2);
			supportive_text3.setText(set5_addition_text3);
		} else if (q_num == 6) {
			supportive_text1.setText(set6_addition_text1);
			supportive_text2.setText(set6_addition_text2);
			supportive_text3.setText(set6_addition_text3);
		}

	}

	/**
	 * Puts the chosen set's summary into hover_text; a number outside 1 to 6 leaves the previous
	 * text in place. The text button calls it on step 3, just after starting the panel's fade.
	 */
	public void hoverTextSetter(int q_num) {
		if (q_num == 1) {
			hover_text.setText(set1_hover_text);
		} else if (q_num == 2) {
			hover_text.setText(set2_hover_text);
		} else if (q_num == 3) {
			hover_text.setText(set3_hover_text);
		} else if (q_num == 4) {
			hover_text.setText(set4_hover_text);
		} else if (q_num == 5) {
			hover_text.setText(set5_hover_text);
		} else if (q_num == 6) {
			hover_text.setText(set6_hover_text);
		}

	}

	/**
	 * Brings the screen back to the start state of set n: it stops leftover animations, hides
	 * every panel, ray, label and most arrows, then shows only panel n and the first instruction.
	 * For n outside 1 to 6 no panel is shown.
	 */
	public void panel_view_handle(int n) {
		// These views are the rays that step 2 of ray_Animator scales in, plus set5_arrow6 from
		// set 5's step 1. Their animations are stopped before they are hidden below, so a step
		// from the set viewed before does not keep running on them.
		panel2_ray4.clearAnimation();
		panel3_ray2.clearAnimation();
		panel3_ray4.clearAnimation();
		panel4_ray2.clearAnimation();
		panel4_ray4.clearAnimation();
		panel5_ray4.clearAnimation();
		panel5_ray2.clearAnimation();
		panel6_ray4.clearAnimation();
		panel6_ray2.clearAnimation();
		set5_arrow6.clearAnimation();
		starting_view.setVisibility(View.GONE);
		panel_1.setVisibility(View.GONE);
		panel_2.setVisibility(View.GONE);
		panel_3.setVisibility(View.GONE);
		panel_4.setVisibility(View.GONE);
		panel_5.setVisibility(View.GONE);
		panel_6.setVisibility(View.GONE);
		hover_text_panel.setVisibility(View.GONE);
		set5_arrow6.setVisibility(View.INVISIBLE);
		panel1_ray1.setVisibility(View.INVISIBLE);
		panel1_ray2.setVisibility(View.INVISIBLE);
		panel1_ray3.setVisibility(View.INVISIBLE);
		panel1_ray4.setVisibility(View.INVISIBLE);
		panel2_ray1.setVisibility(View.INVISIBLE);
		panel2_ray3.setVisibility(View.INVISIBLE);
		panel2_ray4.setVisibility(View.INVISIBLE);
		panel3_ray1.setVisibility(View.INVISIBLE);
		panel3_ray2.setVisibility(View.INVISIBLE);
		panel3_ray3.setVisibility(View.INVISIBLE);
		panel3_ray4.setVisibility(View.INVISIBLE);
		panel4_ray1.setVisibility(View.INVISIBLE);
		panel4_ray2.setVisibility(View.INVISIBLE);
		panel4_ray3.setVisibility(View.INVISIBLE);
		panel4_ray4.setVisibility(View.INVISIBLE);
		panel5_ray1.setVisibility(View.INVISIBLE);
		panel5_ray2.setVisibility(View.INVISIBLE);
		panel5_ray3.setVisibility(View.INVISIBLE);
		panel5_ray4.setVisibility(View.INVISIBLE);
		panel6_ray1.setVisibility(View.INVISIBLE);
		panel6_ray2.setVisibility(View.INVISIBLE);
		panel6_ray3.setVisibility(View.INVISIBLE);
		panel6_ray4.setVisibility(View.INVISIBLE);

		// Set 2 reveals these labels (cdashText at step 1, the other two at step 3), so they are
		// hidden on every switch; they are looked up through this view each time, not kept in
		// fields.
		findViewById(R.id.adashText).setVisibility(View.INVISIBLE);
		findViewById(R.id.bdashText).setVisibility(View.INVISIBLE);
		findViewById(R.id.cdashText).setVisibility(View.INVISIBLE);

		// Only the first instruction is visible at the start; the text button reveals the second
		// and third on its two presses.
		left_addition_text_panel.setVisibility(View.VISIBLE);
		supportive_text1.setVisibility(View.VISIBLE);
		supportive_text2.setVisibility(View.GONE);
		supportive_text3.setVisibility(View.GONE);
		if (n == 1) {
			panel_1.setVisibility(View.VISIBLE);
		} else if (n == 2) {
			panel_2.setVisibility(View.VISIBLE);
		} else if (n == 3) {
			panel_3.setVisibility(View.VISIBLE);
		} else if (n == 4) {
			panel_4.setVisibility(View.VISIBLE);
		} else if (n == 5) {
			panel_5.setVisibility(View.VISIBLE);
		} else if (n == 6) {
			panel_6.setVisibility(View.VISIBLE);
		}

		// Hides the arrows that step animations may have faded in for the previous set; the new
		// set's step 1 then fades its own arrows back in.
		set1_arrow1.setVisibility(View.GONE);
		set1_arrow2.setVisibility(View.GONE);
		set1_arrow3.setVisibility(View.GONE);
		set1_arrow4.setVisibility(View.GONE);
		set1_arrow5.setVisibility(View.GONE);
		set1_arrow6.setVisibility(View.GONE);

		set2_arrow1.setVisibility(View.GONE);
		set2_arrow2.setVisibility(View.GONE);
		set2_arrow3.setVisibility(View.GONE);
		set2_arrow4.setVisibility(View.GONE);
		set2_arrow5.setVisibility(View.GONE);
		set2_arrow6.setVisibility(View.GONE);

		set3_arrow1.setVisibility(View.GONE);
		set3_arrow2.setVisibility(View.GONE);
		set3_arrow3.setVisibility(View.GONE);
		set3_arrow4.setVisibility(View.GONE);
		set3_arrow5.setVisibility(View.GONE);
		set3_arrow6.setVisibility(View.GONE);
		set3_arrow7.setVisibility(View.GONE);

		set4_arrow1.setVisibility(View.GONE);
		set4_arrow2.setVisibility(View.GONE);
		set4_arrow5.setVisibility(View.GONE);
		set6_arrow1.setVisibility(View.GONE);
		set6_arrow2.setVisibility(View.GONE);

	}

	/**
	 * Plays step click (1, 2 or 3) of set q_num. It first hides the reflected images and labels,
	 * then starts scale animations on rays and fade-ins on arrows and images for that set and
	 * step. Steps 1 and 2 usually also fade the text button back in so the user can advance; the
	 * method only starts animations and changes no step state.
	 */
	public void ray_Animator(int q_num, int click) {

		// Hide the reflected images and their labels
		set2_refelection_img.setVisibility(View.INVISIBLE);
		set1_blink_img.setVisibility(View.INVISIBLE);
		set3_reflection_image.setVisibility(View.INVISIBLE);
		set3_image_tag_a.setVisibility(View.INVISIBLE);
		set3_image_tag_b.setVisibility(View.INVISIBLE);
		set4_imgtag_a.setVisibility(View.INVISIBLE);
		set4_imgtag_b.setVisibility(View.INVISIBLE);
		set4_refelection_image.setVisibility(View.INVISIBLE);
		refelectedimage_set6.setVisibility(View.INVISIBLE);
		reflected_ray1.setVisibility(View.INVISIBLE);
		reflected_ray2.setVisibility(View.INVISIBLE);

		// Step 1 draws the first ray pair of the set. The rays for step 2 are kept hidden or left
		// untouched until the next press.
		if (click == 1) {

			if (q_num == 1) {

				Animations.scale(panel1_ray1, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel1_ray2, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel1_ray3, 1f, 1f, 0, 1f, 1, 0, 2500, 2700);
				Animations.scale(panel1_ray4, 1f, 1f, 0, 1f, 1, 1, 2500, 2700);
				Animations.fadeView(set1_arrow1, 0, 1,
						1200, 2000);
				Animations.fadeView(set1_arrow2, 0, 1,
						1200, 2000);
				Animations.fadeView(set1_arrow3, 0, 1,
						1200, 4000);
				Animations.fadeView(set1_arrow4, 0, 1,
						1200, 4000);
				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 2000, 2000);
				// Set 1's last two arrows belong to step 2, so they are hidden here and faded in
				// when the button is pressed.
				set1_arrow5.setVisibility(View.GONE);
				set1_arrow6.setVisibility(View.GONE);

			} else if (q_num == 2) {

				Animations.scale(panel2_ray1, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel2_ray3, 1f, 1f, 0, 1f, 1, 0, 2500, 2600);
				Animations.fadeView(set2_arrow1, 0, 1,
						1200, 1500);
				Animations.fadeView(set2_arrow5, 0, 1,
						1200, 5500);
				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 2000, 2000);
				// These set-2 arrows are hidden during step 1, and no step of set 2 fades them in.
				set2_arrow3.setVisibility(View.GONE);
				set2_arrow4.setVisibility(View.GONE);

				// The cdashText fade shares its last argument, 5500, with set2_arrow5's fade
				// above.
				Animations.fadeView(findViewById(R.id.cdashText), 0,
						1, 500, 5500);

			} else if (q_num == 3) {

				Animations.scale(panel3_ray1, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel3_ray3, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						2600);
				Animations.fadeView(set3_arrow1, 0, 1,
						1200, 1500);
				Animations.fadeView(set3_arrow3, 0, 1,
						1200, 4200);

				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 1500, 3000);
				// Set 3's second ray pair stays hidden until step 2 scales it in; set 4 below does
				// the same with its own pair.
				panel3_ray2.setVisibility(View.INVISIBLE);
				panel3_ray4.setVisibility(View.INVISIBLE);

			}

			else if (q_num == 4) {

				Animations.scale(panel4_ray1, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel4_ray3, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						2600);
				Animations.fadeView(set4_arrow3, 0, 1,
						1200, 1200);
				Animations.fadeView(set4_arrow4, 0, 1,
						1200, 2600);
				Animations.fadeView(set4_arrow6, 0, 1,
						1200, 4000);

				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 1000, 2000);

				panel4_ray2.setVisibility(View.INVISIBLE);
				panel4_ray4.setVisibility(View.INVISIBLE);

			}

			else if (q_num == 5) {

				Animations.scale(panel5_ray1, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel5_ray3, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						2600);
				Animations.fadeView(set5_arrow3, 0, 1,
						1200, 1200);
				Animations.fadeView(set5_arrow6, 0, 1,
						1200, 4000);

				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 2000, 2000);
			}

			else if (q_num == 6) {

				Animations.scale(panel6_ray1, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.scale(panel6_ray3, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						2600);
				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 600, 1000);
				// Set 6's step 1 fades in only the arrow bound to the set6_arrow8 id; the other
				// two set-6 arrows come at step 2 or not at all.
				Animations.fadeView(set6_arrow3, 0, 1,
						1200, 4000);

			}
		} else if (click == 2) {

			if (q_num == 1) {

				// Set 1 has no second ray pair here, only the two arrows hidden at step 1.
				Animations.fadeView(set1_arrow5, 0, 1,
						700, 0);
				Animations.fadeView(set1_arrow6, 0, 1,
						700, 800);

				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 600, 600);

			} else if (q_num == 2) {

				Animations.scale(panel2_ray4, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.fadeView(set2_arrow2, 0, 1,
						1200, 1500);
				Animations.fadeView(set2_arrow6, 0, 1,
						1200, 2800);
				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 500, 2000);

			} else if (q_num == 3) {

				Animations.scale(panel3_ray2, 0f, 1f, 1f, 1f, 1f, 0.5f, 2500,
						2600);
				Animations.scale(panel3_ray4, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						100);
				Animations.fadeView(set3_arrow2, 0, 1,
						1200, 1500);
				Animations.fadeView(set3_arrow4, 0, 1,
						1200, 4200);

				Animations.fadeView(set3_arrow5, 0, 1,
						1200, 2000);
				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 500, 3000);

			}

			else if (q_num == 4) {

				Animations.scale(panel4_ray4, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						3600);
				Animations.scale(panel4_ray2, 0f, 1f, 1f, 1f, 1f, 0.5f, 2500,
						100);
				Animations.fadeView(set4_arrow2, 0, 1,
						1200, 1200);
				Animations.fadeView(set4_arrow1, 0, 1,
						1200, 2600);
				Animations.fadeView(set4_arrow5, 0, 1,
						1200, 5000);

				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 600, 600);
			}

			else if (q_num == 5) {

				// Set 5 ends at step 2: it shows its summary here, since hoverTextSetter runs only
				// on the step-3 path, and it does not fade the button back in, so the step-3
				// branch is never reached for set 5.
				Animations.scale(panel5_ray2, 0f, 1f, 1f, 1f, 1f, 0.5f, 2500,
						100);
				Animations.scale(panel5_ray4, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						2600);
				Animations.fadeView(set5_arrow1, 0, 1,
						1200, 2200);
				hover_text.setText(set5_hover_text);
				Animations.fadeView(hover_text_panel, 0,
						1, 2000, 100);
			}

			else if (q_num == 6) {

				Animations.scale(panel6_ray2, 0f, 1f, 1f, 1f, 1f, 0.5f, 2500,
						100);
				Animations.scale(panel6_ray4, 0f, 1f, 1f, 1f, 0, 0.5f, 2500,
						2600);
				Animations.fadeView(t1_3_2_2_1_textbtn, 0,
						1, 600, 600);
				Animations.fadeView(set6_arrow1, 0, 1,
						1200, 3200);
			}
		} else if (click == 3) {
			if (q_num == 1) {
				// Set 1 fades in a single image, with fade arguments (100, 100) that differ from
				// the 700-value fades used by the other sets.
				Animations.fadeView(set1_blink_img, 0,
						1, 100, 100);
			} else if (q_num == 2) {
				Animations.fadeView(set2_refelection_img, 0,
						1, 700, 0);
				// Set 2's a and b dash labels appear with its image; its c label was already faded
				// in at step 1.
				Animations.fadeView(findViewById(R.id.adashText), 0,
						1, 500, 700);
				Animations.fadeView(findViewById(R.id.bdashText), 0,
						1, 500, 700);
			}

			else if (q_num == 3) {

				Animations.fadeView(set3_reflection_image, 0,
						1, 700, 0);
				Animations.fadeView(set3_image_tag_a, 0,
						1, 700, 0);
				Animations.fadeView(set3_image_tag_b, 0,
						1, 700, 0);

			}

			else if (q_num == 4) {

				Animations.fadeView(set4_refelection_image, 0,
						1, 700, 0);
				Animations.fadeView(set4_imgtag_a, 0,
						1, 700, 0);
				Animations.fadeView(set4_imgtag_b, 0,
						1, 700, 0);

			}

			else if (q_num == 6) {

				// Set 6 shows its image together with two extra ray images (reflected_ray1 and
				// reflected_ray2); these three views are hidden again at the top of every
				// ray_Animator call.
				Animations.fadeView(refelectedimage_set6, 0,
						1, 700, 0);
				Animations.fadeView(reflected_ray1, 0,
						1, 700, 0);
				Animations.fadeView(reflected_ray2, 0,
						1, 700, 0);

			}

		}

	}
}
