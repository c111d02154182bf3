/*
 * A single-screen rating dialog with its own text buttons, built on a plain Dialog over the
 * ratepopup5 layout. createRatingDialog inflates the layout, binds views and wires listeners, but
 * leaves showing the dialog to the caller. A star tap stores a rating and redraws the stars,
 * summary icon, caption and action row. Submit then reports onRate for five stars and onSubmit
 * otherwise, while Not now, Later, Rate and the close icon each report their own callback. In
 * right-to-left languages the star views are bound in reverse and the drawn count is mirrored, but
 * the stored rating keeps the tapped value.
 */
package com.brivezo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Locale;

public class RateImeDialog extends Dialog implements View.OnClickListener {

	/**
	 * Read at click time and null-checked, so it may still be set after bindViews or left null.
	 */
	RateCallback callback;
	/**
	 * The value of the star id tapped, 0 to 5, and never mirrored; Submit reports this value and
	 * tests it for 5.
	 */
	private int rating = 0;
	/**
	 * When false, updateStars leaves the filled and empty summary icons' visibility untouched.
	 */
	private boolean showIcons = true;

	private TextView star1;
	private TextView star2;
	private TextView star3;
	private TextView star4;
	private TextView star5;
	private ImageView starsIconFilled;
	private ImageView starsIconEmpty;
	private ImageView logoIcon;
	private ImageView closeIcon;
	private ImageView closeButton;

	private RelativeLayout ratingLayout;
	private RelativeLayout actionLayout;
	private LinearLayout feedbackLayout;

	private float width;

	private LinearLayout mainLayout;
	private LinearLayout buttonsLayout;

	private TextView introText;
	private TextView feedbackText;

	private TextView notNowButton;
	private TextView submitButton;
	private TextView laterButton;
	private TextView rateButton;

	private ArrayList<String> rtlLanguages;

	public RateImeDialog(@NonNull Context cntxt) {
		super(cntxt);
	}

	/**
	 * Doesn't call show(); the caller shows the returned dialog. Back and outside taps are turned
	 * off and nothing in this class dismisses it, so closing is left to the callbacks.
	 */
	public static RateImeDialog createRatingDialog(Context context, RateCallback cb) {

		LayoutInflater inflater = LayoutInflater.from(context);

		final RateImeDialog dlg = new RateImeDialog(context);

		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.ratepopup5, null);

		// MATCH_PARENT in both directions lets the layout fill the dialog window.
		dlg.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);

		dlg.callback = cb;

		dlg.bindViews(view);

		return dlg;

	}

	/**
	 * Built on first use and reused afterwards; entries are upper-case because isRtlLocale
	 * upper-cases the language before comparing.
	 */
	private ArrayList<String> getRtlLanguages() {
		if (this.rtlLanguages == null) {
			this.rtlLanguages = new ArrayList<>();
			this.rtlLanguages.add("AR");
			this.rtlLanguages.add("FA");
			this.rtlLanguages.add("HE");
			this.rtlLanguages.add("UR");
			this.rtlLanguages.add("UG");
		}

		return this.rtlLanguages;
	}

	private void updateLayoutForRtl() {

		if (isRtlLocale()) {
			ratingLayout.setVisibility(View.GONE);
			feedbackText.setVisibility(View.INVISIBLE);
			introText.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
			submitButton.setText(getContext().getResources().getString(R.string.r4ear_continue));
		} else {
			submitButton.setText(getContext().getResources().getString(R.string.r4ear_submit));
		}

	}

	/**
	 * Compares the default locale's language code, upper-cased, against the list; an empty code
	 * counts as left-to-right. Example: "ar" becomes "AR" and matches.
	 */
	private boolean isRtlLocale() {
		String language = Locale.getDefault().getLanguage();
		if (!TextUtils.isEmpty(language) && getRtlLanguages().contains(language.toUpperCase())) {
			return true;
		}
		return false;
	}

	/**
	 * In right-to-left locales r is mirrored before drawing: a tap on id 2 becomes 4.
	 */
	private void updateStars(int r) {

		// rtl swap ratings
		if (isRtlLocale()) {
			r = 6 - r;
		}

		// Once a star is set the intro becomes GONE and gives up its space, whereas the caption is
		// only made INVISIBLE when hidden.
		if (r > 0) {
			feedbackText.setVisibility(View.VISIBLE);
			introText.setVisibility(View.GONE);
			// setup stars icon
			if (showIcons) {
				starsIconFilled.setVisibility(View.VISIBLE);
				starsIconEmpty.setVisibility(View.INVISIBLE);
			}

		} else {
			introText.setVisibility(View.VISIBLE);
			feedbackText.setVisibility(View.INVISIBLE);
			if (showIcons) {
				starsIconFilled.setVisibility(View.INVISIBLE);
				starsIconEmpty.setVisibility(View.VISIBLE);
			}
		}

		// After mirroring, r is the number of star fields to fill from star1 upward, and it also
		// picks the summary icon and caption. In a right-to-left locale, r = 4 fills star1 to
		// star4, which there are bound to the views five down to two.
		switch (r) {
		case 0:
			star1.setBackgroundResource(R.drawable.star_starempty);
			star2.setBackgroundResource(R.drawable.star_starempty);
			star3.setBackgroundResource(R.drawable.star_starempty);
			star4.setBackgroundResource(R.drawable.star_starempty);
			star5.setBackgroundResource(R.drawable.star_starempty);
			break;

		case 1:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starempty);
			star3.setBackgroundResource(R.drawable.star_starempty);
			star4.setBackgroundResource(R.drawable.star_starempty);
			star5.setBackgroundResource(R.drawable.star_starempty);
			starsIconFilled.setImageResource(R.drawable.stars1_icon);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_swearl));
			break;

		case 2:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starempty);
			star4.setBackgroundResource(R.drawable.star_starempty);
			star5.setBackgroundResource(R.drawable.star_starempty);
			starsIconFilled.setImageResource(R.drawable.stars2_icon);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sworse));
			break;

		case 3:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starfull);
			star4.setBackgroundResource(R.drawable.star_starempty);
			star5.setBackgroundResource(R.drawable.star_starempty);
			starsIconFilled.setImageResource(R.drawable.stars3_icon);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sok));
			break;

		case 4:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starfull);
			star4.setBackgroundResource(R.drawable.star_starfull);
			star5.setBackgroundResource(R.drawable.star_starempty);
			starsIconFilled.setImageResource(R.drawable.stars4_icon);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sgood));
			break;

		case 5:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starfull);
			star4.setBackgroundResource(R.drawable.star_starfull);
			star5.setBackgroundResource(R.drawable.star_starfull);
			starsIconFilled.setImageResource(R.drawable.stars5_icon);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sexcellent));
			break;
		default:
			break;
		}

		// The action row appears only while some star is drawn; INVISIBLE keeps its space
		// reserved.
		actionLayout.setVisibility(r > 0 ? View.VISIBLE : View.INVISIBLE);

		// Five drawn stars relabel Submit as Continue; with fewer, the rateimeprompt section is
		// hidden and the label is Submit again. Both branches keep the main layout visible.
		if (r == 5) {

			mainLayout.setVisibility(View.VISIBLE);
			submitButton.setText(getContext().getResources().getString(R.string.r4ear_continue));

		} else {

			feedbackLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			submitButton.setText(getContext().getResources().getString(R.string.r4ear_submit));

		}

	}

	/**
	 * Must run on the inflated layout before the dialog is used: it fills every view field that
	 * updateStars and the listeners touch, and checks the locale once to fix the star order.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void bindViews(View rootView) {

		starsIconFilled = rootView.findViewById(R.id.stars_icon_filled);
		starsIconEmpty = rootView.findViewById(R.id.stars_icon_empty);
		logoIcon = rootView.findViewById(R.id.r4ear_icon);
		closeIcon = rootView.findViewById(R.id.r4ear_close_icon);

		mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_rate);
		introText = (TextView) rootView.findViewById(R.id.text_intro);
		feedbackText = (TextView) rootView.findViewById(R.id.text_feedback);
		buttonsLayout = (LinearLayout) rootView.findViewById(R.id.r4ear_actionbuttons);

		// in rtl locales the stars are bound in reverse order
		if (isRtlLocale()) {
			// Reversed so that star1, the first to be filled, is the view with id
			// button_star_five.
			star1 = (TextView) rootView.findViewById(R.id.button_star_five);
			star2 = (TextView) rootView.findViewById(R.id.button_star_four);
			star3 = (TextView) rootView.findViewById(R.id.button_star_three);
			star4 = (TextView) rootView.findViewById(R.id.button_star_two);
			star5 = (TextView) rootView.findViewById(R.id.button_star_one);
		} else {
			star1 = (TextView) rootView.findViewById(R.id.button_star_one);
			star2 = (TextView) rootView.findViewById(R.id.button_star_two);
			star3 = (TextView) rootView.findViewById(R.id.button_star_three);
			star4 = (TextView) rootView.findViewById(R.id.button_star_four);
			star5 = (TextView) rootView.findViewById(R.id.button_star_five);
		}

		ratingLayout = (RelativeLayout) rootView.findViewById(R.id.ratingLayoutBottom);

		// action buttons
		actionLayout = (RelativeLayout) rootView.findViewById(R.id.actionLayoutBottom);

		notNowButton = (TextView) rootView.findViewById(R.id.ua_notnow_btn);
		submitButton = (TextView) rootView.findViewById(R.id.ua_submit_btn);

		feedbackLayout = (LinearLayout) rootView.findViewById(R.id.rateimeprompt);

		laterButton = (TextView) rootView.findViewById(R.id.ua_later_btn);
		rateButton = (TextView) rootView.findViewById(R.id.ua_rate_btn);
		closeButton = (ImageView) rootView.findViewById(R.id.r4ear_close_button);

		introText.setText(Html.fromHtml(this.getContext().getResources().getString(R.string.r4ear_intro)));

		// Each action listener ignores taps while its view isn't visible, then disables the view
		// so a second tap doesn't fire the callback again.
		notNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getVisibility() != View.VISIBLE) {
					return;
				}
				v.setEnabled(false);
				if (callback != null) {
					callback.onNotNow();
				}

			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getVisibility() != View.VISIBLE) {
					return;
				}
				// Disabled only once a star is chosen; with rating 0 the button stays enabled for
				// further taps.
				if (rating > 0) {
					v.setEnabled(false);
				}
				// The onRate path is taken only for a stored rating of exactly 5; any other goes
				// to onSubmit with null feedback.
				if (rating == 5) {
					if (callback != null) {
						callback.onRate();
					}
				} else {
					if (callback != null) {
						callback.onSubmit(rating, null);
					}
				}
			}
		});

		laterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getVisibility() != View.VISIBLE) {
					return;
				}
				v.setEnabled(false);
				if (callback != null) {
					callback.onLater();
				}
			}
		});

		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getVisibility() != View.VISIBLE) {
					return;
				}
				// Reports onRate for any rating, including 0, but disables itself only when rating
				// > 0.
				if (rating > 0) {
					v.setEnabled(false);
				}
				if (callback != null) {
					callback.onRate();
				}
			}
		});

		rootView.findViewById(R.id.button_star_1).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_2).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_3).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_4).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_5).setOnClickListener(this);

		// Has no visibility check, unlike the other buttons; it is disabled after the first tap so
		// that onClose is not reported twice.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				if (callback != null) {
					callback.onClose();
				}

			}
		});

	}

	/**
	 * Takes effect from the next star tap; icons already on screen are not changed.
	 */
	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}

	/**
	 * Redraws before storing; updateStars takes the value as a parameter and never reads rating,
	 * so this order has no effect on the drawing.
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.button_star_1) {
			if (rating == 1) {
				updateStars(0);
				rating = 0;
			} else {
				updateStars(1);
				rating = 1;
			}
		} else if (id == R.id.button_star_2) {
			updateStars(2);
			rating = 2;
		} else if (id == R.id.button_star_3) {
			updateStars(3);
			rating = 3;
		} else if (id == R.id.button_star_4) {
			updateStars(4);
			rating = 4;
		} else if (id == R.id.button_star_5) {
			updateStars(5);
			rating = 5;
		}

	}

	/**
	 * Shared by both dialog classes. onSubmit gets a rating of 0 to 4 from either, with feedback
	 * null here and text from the alert variant.
	 */
	public interface RateCallback {

		/**
		 * Reported by Not now in this dialog and by Cancel on the alert variant's feedback step.
		 */
		void onNotNow();

		/**
		 * Reported by Submit with five stars or by Rate in this dialog, and by OK on the alert
		 * variant's store prompt.
		 */
		void onRate();

		/**
		 * Reported by Later in this dialog and by Cancel on the alert variant's store prompt.
		 */
		void onLater();

		/**
		 * Reported by the close icon in this dialog and by Cancel on the alert variant's rating
		 * step.
		 */
		void onClose();

		void onSubmit(int rating, String feedbackTxt);

	}

}
