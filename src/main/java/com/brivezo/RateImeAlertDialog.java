/*
 * A three-step rating flow built on AlertDialog: a star-rating dialog, then either a store prompt
 * or a feedback form, depending on the stars picked. Each static factory inflates the same
 * ratepopup layout and sets mode before bindViews, so that the right section is shown. It then
 * attaches the buttons to listeners that bindViews creates. The Continue listener of the rating
 * dialog dismisses it and opens the next dialog, copying the rating into the feedback dialog so
 * that Submit can report it. Every outcome goes to a RateImeDialog.RateCallback, which is stored
 * per dialog and may be null.
 */
package com.brivezo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class RateImeAlertDialog extends AlertDialog implements View.OnClickListener {

	/**
	 * Read when a button is pressed, not when the dialog is built, and null-checked at each use.
	 */
	RateImeDialog.RateCallback callback;
	/**
	 * Stars chosen, with 0 meaning none. It is set by onClick, copied into the feedback dialog by
	 * the Continue listener, and sent with onSubmit.
	 */
	private int rating = 0;

	private TextView star1;
	private TextView star2;
	private TextView star3;
	private TextView star4;
	private TextView star5;

	private LinearLayout ratingLayout;
	private LinearLayout buttonsLayout;
	private LinearLayout promptLayout;
	private LinearLayout feedbackLayout;

	private TextView introText;
	private TextView feedbackText;

	private EditText feedbackInput;

	/**
	 * These three listeners are built in bindViews, so a factory must call bindViews before
	 * setButton or it would attach null listeners.
	 */
	private OnClickListener continueListener;
	private OnClickListener rateListener;
	private OnClickListener submitListener;

	// 0: rating, 1: feedback, 2: store prompt
	private int mode = 0;

	public RateImeAlertDialog(@NonNull Context cntxt) {
		super(cntxt, R.style.RateAppTheme);
	}

	/**
	 * Shows the dialog itself and returns it already visible; Continue stays disabled until a star
	 * is picked.
	 */
	public static RateImeAlertDialog createRatingDialog(Context context, RateImeDialog.RateCallback cb) {

		LayoutInflater inflater = LayoutInflater.from(context);

		final RateImeAlertDialog  dlg = new RateImeAlertDialog (context);

		// Window features must be requested before content is set and the dialog is shown.
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.ratepopup, null);

		dlg.setView(view);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		// Set before bindViews, which reads mode to choose the visible sections.
		dlg.mode = 0;
		dlg.callback = cb;
		dlg.bindViews(view);
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.r4ear_continue), dlg.continueListener);
		// Cancel on the rating step reports onClose.
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cb != null) {
							cb.onClose();
						}
					}
				});
		// The positive button exists only once show() has created the dialog, so it is disabled
		// after this call and not before; updateStars enables it once rating > 0.
		dlg.show();
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
				false);
		return dlg;
	}

	/**
	 * Shown immediately, with rating still 0 unless the caller sets it afterwards, as the Continue
	 * listener does.
	 */
	public static RateImeAlertDialog createFeedbackDialog(Context context, RateImeDialog.RateCallback cb) {

		LayoutInflater inflater = LayoutInflater.from(context);

		final RateImeAlertDialog dlg = new RateImeAlertDialog(context);

		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.ratepopup, null);

		dlg.setView(view);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		dlg.mode = 1;
		dlg.callback = cb;
		dlg.bindViews(view);
		// Submit sends the current rating and the typed text through onSubmit.
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.r4ear_submit), dlg.submitListener);
		// Cancel on the feedback step reports onNotNow.
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cb != null) {
							cb.onNotNow();
						}
					}
				});
		dlg.show();
		return dlg;
	}

	/**
	 * Store prompt, reached when five stars are chosen: OK reports onRate and Cancel reports
	 * onLater. rating is not copied here, and no listener in this mode reads it.
	 */
	public static RateImeAlertDialog createStoreDialog(Context context, RateImeDialog.RateCallback cb) {

		LayoutInflater inflater = LayoutInflater.from(context);

		final RateImeAlertDialog dlg = new RateImeAlertDialog(context);

		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.ratepopup, null);
		dlg.setView(view);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		dlg.callback = cb;
		dlg.mode = 2;
		dlg.bindViews(view);
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.r4ear_ok), dlg.rateListener);
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cb != null) {
							cb.onLater();
						}
					}
				});
		dlg.show();

		return dlg;
	}

	/**
	 * Fills r stars from star1 upward and sets the matching caption; intro and caption swap using
	 * INVISIBLE, so both keep their space. For r = 3, star1 to star3 are full, star4 and star5 are
	 * empty, and the caption is r4ear_sok. A value outside 0..5 skips the switch but still swaps
	 * the texts.
	 */
	private void updateStars(int r) {

		if (r > 0) {
			feedbackText.setVisibility(View.VISIBLE);
			introText.setVisibility(View.INVISIBLE);
		} else {
			introText.setVisibility(View.VISIBLE);
			feedbackText.setVisibility(View.INVISIBLE);
		}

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
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_swearl));
			break;

		case 2:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starempty);
			star4.setBackgroundResource(R.drawable.star_starempty);
			star5.setBackgroundResource(R.drawable.star_starempty);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sworse));
			break;

		case 3:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starfull);
			star4.setBackgroundResource(R.drawable.star_starempty);
			star5.setBackgroundResource(R.drawable.star_starempty);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sok));
			break;

		case 4:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starfull);
			star4.setBackgroundResource(R.drawable.star_starfull);
			star5.setBackgroundResource(R.drawable.star_starempty);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sgood));
			break;

		case 5:
			star1.setBackgroundResource(R.drawable.star_starfull);
			star2.setBackgroundResource(R.drawable.star_starfull);
			star3.setBackgroundResource(R.drawable.star_starfull);
			star4.setBackgroundResource(R.drawable.star_starfull);
			star5.setBackgroundResource(R.drawable.star_starfull);
			feedbackText.setText(getContext().getResources().getText(R.string.r4ear_sexcellent));
			break;
		default:
			break;
		}

		// Only the rating step gates Continue, and it reads the rating field, not r, so callers
		// set rating first. Example: clearing star 1 sets rating to 0 and disables Continue again.
		if (mode == 0) {
			View btn = this.getButton(BUTTON_POSITIVE);
			if (btn != null) {
				btn.setEnabled(rating > 0);
			}
		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Star 1 toggles: a second tap on it clears the rating to 0, while the other stars only
		// set their own value.
		if (id == R.id.button_star_1) {
			if (rating == 1) {
				rating = 0;
				updateStars(rating);
			} else {
				rating = 1;
				updateStars(1);
			}
		} else if (id == R.id.button_star_2) {
			rating = 2;
			updateStars(rating);
		} else if (id == R.id.button_star_3) {
			rating = 3;
			updateStars(rating);
		} else if (id == R.id.button_star_4) {
			rating = 4;
			updateStars(rating);
		} else if (id == R.id.button_star_5) {
			rating = 5;
			updateStars(rating);
		}

	}

	/**
	 * Looks up the views, builds the three button listeners and picks the visible sections from
	 * mode, so mode must be set first. Stars are drawn on the views with ids button_star_one to
	 * five, while clicks are taken from ids button_star_1 to 5.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void bindViews(View rootView) {

		ratingLayout = (LinearLayout) rootView.findViewById(R.id.ll_rate);
		introText = (TextView) rootView.findViewById(R.id.text_intro);
		feedbackText = (TextView) rootView.findViewById(R.id.text_feedback);
		buttonsLayout = (LinearLayout) rootView.findViewById(R.id.r4ear_actionbuttons);

		star1 = (TextView) rootView.findViewById(R.id.button_star_one);
		star2 = (TextView) rootView.findViewById(R.id.button_star_two);
		star3 = (TextView) rootView.findViewById(R.id.button_star_three);
		star4 = (TextView) rootView.findViewById(R.id.button_star_four);
		star5 = (TextView) rootView.findViewById(R.id.button_star_five);

		promptLayout = (LinearLayout) rootView.findViewById(R.id.rateimeprompt);

		introText.setText(Html.fromHtml(this.getContext().getResources().getString(R.string.r4ear_intro)));

		feedbackLayout = (LinearLayout) rootView.findViewById(R.id.feedback);
		feedbackInput = (EditText) rootView.findViewById(R.id.textinputfeedback);

		// Reads the field when pressed, so the text is whatever was typed by then; an empty field
		// gives an empty string.
		submitListener = new OnClickListener() {

			@Override
			public void onClick(DialogInterface p1, int p2) {
				if (callback != null) {
					String fb = feedbackInput.getText().toString();
					callback.onSubmit(rating, fb);
				}
			}

		};

		// dismiss() runs first so the next dialog replaces this one. A rating of exactly 5 opens
		// the store prompt; 1 to 4 open the feedback form with the rating copied over, since that
		// new dialog starts at 0. A rating of 0 can't reach here, because Continue stays disabled
		// until a star is chosen.
		continueListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
				if (rating == 5) {
					RateImeAlertDialog dlg = createStoreDialog(getContext(), callback);
					dlg.show();
				} else {
					RateImeAlertDialog dlg = createFeedbackDialog(getContext(), callback);
					dlg.rating = rating;
					dlg.show();
				}
			}
		};

		rateListener = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (callback != null) {
					callback.onRate();
				}
			}
		};

		// All five star views share this dialog's onClick, which tells them apart by id.
		rootView.findViewById(R.id.button_star_1).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_2).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_3).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_4).setOnClickListener(this);
		rootView.findViewById(R.id.button_star_5).setOnClickListener(this);

		// Mode 1 hides the stars and shows the feedback form, mode 2 shows the store prompt, and
		// any other mode shows only the stars. A section that a branch doesn't set keeps the
		// visibility given by the layout.
		if (mode == 1) {
			ratingLayout.setVisibility(View.GONE);
			feedbackLayout.setVisibility(View.VISIBLE);
		} else if (mode == 2) {
			promptLayout.setVisibility(View.VISIBLE);
			ratingLayout.setVisibility(View.GONE);
		} else {
			ratingLayout.setVisibility(View.VISIBLE);
			promptLayout.setVisibility(View.GONE);
			feedbackLayout.setVisibility(View.GONE);
		}

	}

}
