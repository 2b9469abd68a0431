/*
 * Registers the clock and calendar text elements the editor can place, turns each element's code
 * into display text for the current moment, and provides the edit dialogs for clock, free-text and
 * custom-date elements. The constructor registers every code once; updateElement later takes one
 * Calendar snapshot and gives UpdatableElement instances an UpdateTextCallback, whose createText
 * switches on the element code. The dialog callbacks change a TextElement's code, text or extra
 * text. They then either add the element to the Editor or refresh the selected element and redraw.
 * Date text follows the device locale unless MakeYourClockApp forces English, in which case
 * Locale.US is used.
 */
package net.garvotec.android.apps.makeyourclock.providers.worldclock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.elements.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.UpdatableElementProvider;
import net.garvotec.android.commons.R;

public class WorldClockProvider extends ElementsProvider implements UpdatableElementProvider {

	/**
	 * Element codes stored on each TextElement and matched with equals in createText; changing a
	 * value here breaks matching for elements that already carry the old string.
	 */
	public static final String CODE_HOUR_12 = "hour12";
	public static final String CODE_HOUR_24 = "hour24";
	public static final String CODE_MINUTE = "minute";
	public static final String CODE_AM_PM = "am_pm";
	public static final String CODE_HH24_MM = "hh24mm";
	public static final String CODE_HH12_MM = "hh12mm";
	public static final String CODE_COLON = "colon";
	public static final String CODE_DASH = "dash";
	public static final String CODE_YEAR_FULL = "year_full";
	public static final String CODE_SLASH = "slash";
	public static final String CODE_MONTH_NUMBER = "month_number";
	public static final String CODE_DAY = "day";
	public static final String CODE_MONTH_TEXT = "month_text";
	public static final String CODE_WEEK_DAY_FULL = "week_day_full";
	public static final String CODE_FREE_TEXT = "free_text";
	public static final String CODE_DOT = "dot";
	public static final String CODE_SHORT_MONTH = "short_month";
	public static final String CODE_SHORT_WEEKDAY = "short_weekday";
	public static final String CODE_LONG_DATE = "long_date";
	public static final String CODE_MEDIUM_DATE = "medium_date";
	public static final String CODE_SHORT_DATE = "short_date";
	public static final String CODE_CUSTOM_DATE = "custom_date_format";
	public static final String CODE_WORK_WEEK = "work_week_number";
	public static final String CODE_NEXT_ALARM = "next.alarm.time";
	public static final String EDIT_DIALOG_12_HRS_CLOCK = "ed.12.hrs.clock";
	public static final String EDIT_DIALOG_24_HRS_CLOCK = "ed.24.hrs.clock";
	/**
	 * Extra-text values for CODE_HH12_MM elements: ClockEditDialogCallback stores one of these,
	 * and createText reads it to decide whether to append the AM/PM marker and in which case.
	 */
	public static final String AM_PM_CODE_APPEND_UPPERCASE = "ampm.append.uc";
	public static final String AM_PM_CODE_DONT_APPEND = "ampm.dont.append";
	public static final String AM_PM_CODE_APPEND_LOWERCASE = "ampm.append.lc";
	public static final String EDIT_DIALOG_FREE_TEXT = "ed.free.text";
	public static final String EDIT_DIALOG_CUSTOM_DATE = "ed.custom.date";

	/**
	 * Shared static context read by the long, medium and short date formats. The locale-dependent
	 * branches of createText from CODE_LONG_DATE onward are skipped while it is null, which leaves
	 * their text null.
	 */
	public static Context context;

	/**
	 * Holds one Calendar for a whole update, so every element formatted through the same callback
	 * reads the same instant.
	 */
	static class UpdateTextCallback extends ElementsGroup.UpdateTextCallback {
		private final Calendar cal;

		public UpdateTextCallback(final Calendar cal) {
			this.cal = cal;
		}

		@Override
		public String createText(final TextElement e, final StringFormatting stringFormatting, final NumberFormatting numberFormatting) {
			// Stays null when the code matches no branch, or when a context-guarded branch is
			// skipped because context is null.
			String text = null;

			try {
				final String code = e.getCode();
				// A null code makes equals throw here; the catch below then turns the result into
				// "-err-".
				if (code.equals(CODE_SLASH)) {
					text = "/";
				} else if (code.equals(CODE_FREE_TEXT)) {
					text = stringFormatting.formatString(e.getText());
				} else if (code.equals(CODE_DOT)) {
					text = ".";
				} else if (code.equals(CODE_COLON)) {
					text = ":";
				} else if (code.equals(CODE_DASH)) {
					text = "-";
				} else if (code.equals(CODE_YEAR_FULL)) {
					text = numberFormatting.formatNumber(cal.get(Calendar.YEAR));
				} else if (code.equals(CODE_HOUR_12)) {
					// Calendar.HOUR runs 0 to 11, so at 12:30 or 00:30 it is 0, and
					// format12HoursClockHours shows it as "12".
					text = format12HoursClockHours(numberFormatting, cal.get(Calendar.HOUR));
				} else if (code.equals(CODE_MINUTE)) {
					text = formatMinutes(numberFormatting, cal.get(Calendar.MINUTE));
				} else if (code.equals(CODE_HOUR_24)) {
					text = numberFormatting.formatNumber(cal.get(Calendar.HOUR_OF_DAY));
				} else if (code.equals(CODE_DAY)) {
					text = numberFormatting.formatNumber(cal.get(Calendar.DATE));
				} else if (code.equals(CODE_HH24_MM)) {
					final int hours = cal.get(Calendar.HOUR_OF_DAY);
					final int minutes = cal.get(Calendar.MINUTE);
					// At 9:05 this joins formatNumber(9), the formatted ":" separator and
					// formatMinutes(5). The hour is padded only if the NumberFormatting itself
					// pads it.
					text = numberFormatting.formatNumber(hours) + numberFormatting.formatSeparator(":") + formatMinutes(numberFormatting, minutes);
				} else if (code.equals(CODE_HH12_MM)) {
					final int hours = cal.get(Calendar.HOUR);
					final int minutes = cal.get(Calendar.MINUTE);
					final StringBuilder sb = new StringBuilder();
					final String hoursString = format12HoursClockHours(numberFormatting, hours);
					sb.append(hoursString).append(numberFormatting.formatSeparator(":")).append(formatMinutes(numberFormatting, minutes));

					// A null extra text or AM_PM_CODE_DONT_APPEND appends nothing. The two checks
					// below can match at most one value, so the marker is never appended twice.
					if (e.getExtraText() != null) {
						if (e.getExtraText().equals(AM_PM_CODE_APPEND_LOWERCASE)) {
							// Pattern "aa" yields the locale's AM/PM marker; with Locale.US at
							// 15:00 it gives "PM", and this appends " pm".
							sb.append(' ').append(new SimpleDateFormat("aa", calcLocale()).format(cal.getTime()).toLowerCase());
						}
						if (e.getExtraText().equals(AM_PM_CODE_APPEND_UPPERCASE)) {
							sb.append(' ').append(new SimpleDateFormat("aa", calcLocale()).format(cal.getTime()).toUpperCase());
						}
					}

					text = sb.toString();
				} else if (code.equals(CODE_MONTH_NUMBER)) {
					// month numbers are from 0 to 11 (zero based)
					text = numberFormatting.formatNumber(cal.get(Calendar.MONTH) + 1);
				} else if (code.equals(CODE_MONTH_TEXT)) {
					// MMMM and MMM give the full and abbreviated month name, EEEE and EEE the full
					// and short weekday name, in the locale chosen by formatDate.
					text = stringFormatting.formatString(formatDate("MMMM", cal).toString());
				} else if (code.equals(CODE_SHORT_MONTH)) {
					text = stringFormatting.formatString(formatDate("MMM", cal).toString());
				} else if (code.equals(CODE_WEEK_DAY_FULL)) {
					text = stringFormatting.formatString(formatDate("EEEE", cal).toString());
				} else if (code.equals(CODE_SHORT_WEEKDAY)) {
					text = stringFormatting.formatString(formatDate("EEE", cal).toString());
				} else if (code.equals(CODE_AM_PM)) {
					text = stringFormatting.formatString(new SimpleDateFormat("aa", calcLocale()).format(cal.getTime()));
				} else if (code.equals(CODE_LONG_DATE) && context != null) {
					text = stringFormatting.formatString(formatLongFormat(cal.getTime()));
				} else if (code.equals(CODE_MEDIUM_DATE) && context != null) {
					text = stringFormatting.formatString(formatMediumFormat(cal.getTime()));
				} else if (code.equals(CODE_SHORT_DATE) && context != null) {
					text = stringFormatting.formatString(formatShortFormat(cal.getTime()));
				} else if (code.equals(CODE_CUSTOM_DATE) && context != null) {
					// The pattern is the extra text stored by CustomDateFormatEditDialogCallback.
					// If no pattern was stored, toString on null throws and the catch yields
					// "-err-".
					text = stringFormatting.formatString(formatDate(e.getExtraText().toString(), cal).toString());
				} else if (code.equals(CODE_WORK_WEEK) && context != null) {
					// WEEK_OF_YEAR follows the Calendar's default-locale rules for first day of
					// week and minimal days, so the same date can get different numbers on devices
					// with different locales.
					text = numberFormatting.formatNumber(cal.get(Calendar.WEEK_OF_YEAR));
				} else if (code.equals(CODE_NEXT_ALARM) && context != null) {
					text = stringFormatting.formatString(MakeYourClockApp.getNextAlarmTime());
				}
			} catch (final Exception er) {
				Log.e("MakeYourClock", "Error occurred: " + er.getMessage(), er);
				text = "-err-";
			}
			return text;
		}

		private CharSequence formatDate(final String format, final Calendar cal) {
			// In forced-English mode the pattern goes to java.text SimpleDateFormat with
			// Locale.US; otherwise Android's DateFormat.format formats it in the device locale.
			return MakeYourClockApp.isForceEnglish() ? new SimpleDateFormat(format, Locale.US).format(cal.getTime()) : DateFormat.format(format, cal);
		}

		private String formatLongFormat(final Date time) {
			// Without forced English, the long format comes from the Android system date format
			// for context, which needs the static context set.
			return MakeYourClockApp.isForceEnglish() ? java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Locale.US).format(time) : DateFormat.getLongDateFormat(context)
					.format(time);
		}

		private String formatMediumFormat(final Date time) {
			// Same choice as the long format, at MEDIUM length; the system variant also reads the
			// static context.
			return MakeYourClockApp.isForceEnglish() ? java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.US).format(time) : DateFormat.getMediumDateFormat(
					context).format(time);
		}

		private String formatShortFormat(final Date time) {
			// Same choice at SHORT length; the system variant uses getDateFormat with the static
			// context.
			return MakeYourClockApp.isForceEnglish() ? java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.US).format(time) : DateFormat.getDateFormat(context).format(
					time);
		}

		/**
		 * Locale for the AM/PM marker: Locale.US in forced-English mode, else the JVM default
		 * locale.
		 */
		private Locale calcLocale() {
			return MakeYourClockApp.isForceEnglish() ? Locale.US : Locale.getDefault();
		}

		/**
		 * Maps hour 0 to 12 and leaves 1 to 11 unchanged, so a 12-hour clock shows 12 to 11.
		 */
		private String format12HoursClockHours(final NumberFormatting numberFormatting, final int hours) {
			return numberFormatting.formatNumber(hours == 0 ? 12 : hours);
		}

		private String formatMinutes(final NumberFormatting numberFormatting, final int minutes) {
			return numberFormatting.formatMinutes(minutes);
		}
	}

	/**
	 * Dialog that switches a clock element between CODE_HH24_MM and CODE_HH12_MM and picks the
	 * AM/PM append mode, which is kept in extra text.
	 */
	public static class ClockEditDialogCallback implements Element.EditDialogCallback {

		@Override
		public void showDialog(final Context ctx, final Editor editor, final Element e, final boolean adding) {
			final LayoutInflater factory = LayoutInflater.from(ctx);
			final View textEntryView = factory.inflate(R.layout.alert_dialog_12_hours_clock_options, null);
			final RadioGroup rbAppendOptions = (RadioGroup) textEntryView.findViewById(R.id.editor_dialog_12_hrs_clock_option_radiogroup);

			final TextElement textElement = (TextElement) e;
			String currentExtraText = textElement.getExtraText();
			// A 24-hour element preselects the 24-hour option whatever its extra text. For 12-hour
			// elements, a null extra text counts as "don't append". An unrecognised value checks
			// no button, which leads to the default case on OK.
			if (textElement.getCode().equals(CODE_HH24_MM)) {
				rbAppendOptions.check(R.id.editor_dialog_24_hrs_clock_option);
			} else if (currentExtraText == null || currentExtraText.equals(AM_PM_CODE_DONT_APPEND)) {
				rbAppendOptions.check(R.id.editor_dialog_12_hrs_clock_option_dont_add_ampm);
			} else if (currentExtraText.equals(AM_PM_CODE_APPEND_LOWERCASE)) {
				rbAppendOptions.check(R.id.editor_dialog_12_hrs_clock_option_add_ampm_lowercase);
			} else if (currentExtraText.equals(AM_PM_CODE_APPEND_UPPERCASE)) {
				rbAppendOptions.check(R.id.editor_dialog_12_hrs_clock_option_add_ampm_uppercase);
			}

			new AlertDialog.Builder(ctx).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.editor_dialog_12_hours_clock_options).setView(textEntryView)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int whichButton) {
							final TextElement textElement = (TextElement) e;
							String newCode;
							// Starts from the current extra text so that choosing 24 hours keeps
							// the previous AM/PM choice on the element; createText ignores it for
							// CODE_HH24_MM.
							String newExtraText = textElement.getExtraText();
							switch (rbAppendOptions.getCheckedRadioButtonId()) {
								case R.id.editor_dialog_24_hrs_clock_option:
									newCode = CODE_HH24_MM;
									break;
								case R.id.editor_dialog_12_hrs_clock_option_dont_add_ampm:
									newCode = CODE_HH12_MM;
									newExtraText = AM_PM_CODE_DONT_APPEND;
									break;
								case R.id.editor_dialog_12_hrs_clock_option_add_ampm_lowercase:
									newCode = CODE_HH12_MM;
									newExtraText = AM_PM_CODE_APPEND_LOWERCASE;
									break;
								case R.id.editor_dialog_12_hrs_clock_option_add_ampm_uppercase:
									newCode = CODE_HH12_MM;
									newExtraText = AM_PM_CODE_APPEND_UPPERCASE;
									break;
								// Reached when no radio button is checked: falls back to a 12-hour
								// clock without a marker.
								default:
									newCode = CODE_HH12_MM;
									newExtraText = AM_PM_CODE_DONT_APPEND;
									break;
							}
							textElement.setCode(newCode);
							textElement.setExtraText(newExtraText);

							// When adding, e serves as a template that has just been modified, and
							// the editor receives the object returned by clone(). If cloning
							// fails, the error is logged and nothing is added.
							if (adding) {
								try {
									editor.addElement((Element) textElement.clone());
								} catch (CloneNotSupportedException ex) {
									Log.e("MakeYourClock", "Error cloning " + textElement, ex);
								}
							} else {
								// For an existing element, its displayed text is regenerated first
								// and only then is the editor redrawn, so the redraw shows the new
								// code.
								editor.updateSelectedElementText();
								editor.invalidate();
							}
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int whichButton) {
							// noop
						}
					}).create().show();
		}
	}

	/**
	 * Dialog to edit a free-text element's text. Null or empty input leaves the element unchanged
	 * and, when adding, adds nothing.
	 */
	public static class FreeTextEditDialogCallback implements Element.EditDialogCallback {

		@Override
		public void showDialog(final Context ctx, final Editor editor, final Element e, final boolean adding) {
			final LayoutInflater factory = LayoutInflater.from(ctx);
			final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
			final EditText editText = (EditText) textEntryView.findViewById(R.id.value);
			editText.setText(((TextElement) e).getText());
			new AlertDialog.Builder(ctx).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.editor_dialog_title_custom_text).setView(textEntryView).setPositiveButton(
					R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							final Editable newText = editText.getText();
							if (newText != null) {
								if (newText.length() > 0) {
									((TextElement) e).setText(newText.toString());

									if (adding) {
										// Unlike the other dialogs, this adds e itself rather than
										// a clone. It only invalidates on edit because free text
										// is read straight from getText when the text is created.
										editor.addElement(e);
									} else {
										editor.invalidate();
									}
								}
							}
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// noop
				}
			}).create().show();
		}
	}

	/**
	 * Dialog that switches a single-hour element between CODE_HOUR_12 and CODE_HOUR_24. Any other
	 * code leaves both buttons unchecked, and then OK keeps the code as it was.
	 */
	public static class ClockVariantEditDialogCallback implements Element.EditDialogCallback {

		@Override
		public void showDialog(Context ctx, final Editor editor, Element e, final boolean adding) {
			final LayoutInflater factory = LayoutInflater.from(ctx);
			final View textEntryView = factory.inflate(R.layout.alert_dialog_12_24_hours_clock_options, null);
			final RadioGroup rbClockOptions = (RadioGroup) textEntryView.findViewById(R.id.editor_dialog_12_24_hrs_clock_option_radiogroup);

			final TextElement textElement = (TextElement) e;
			String currentCode = textElement.getCode();
			if (currentCode.equals(CODE_HOUR_12)) {
				rbClockOptions.check(R.id.editor_dialog_12_hrs_clock_option);
			}
			if (currentCode.equals(CODE_HOUR_24)) {
				rbClockOptions.check(R.id.editor_dialog_24_hrs_clock_option);
			}

			new AlertDialog.Builder(ctx).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.editor_dialog_12_hours_clock_options).setView(textEntryView)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int whichButton) {
							// Defaults to the current code so that an unchecked group changes
							// nothing.
							String newCode = textElement.getCode();
							switch (rbClockOptions.getCheckedRadioButtonId()) {
								case R.id.editor_dialog_24_hrs_clock_option:
									newCode = CODE_HOUR_24;
									break;
								case R.id.editor_dialog_12_hrs_clock_option:
									newCode = CODE_HOUR_12;
									break;
							}
							textElement.setCode(newCode);

							if (adding) {
								try {
									editor.addElement((Element) textElement.clone());
								} catch (CloneNotSupportedException ex) {
									Log.e("MakeYourClock", "Error cloning " + textElement, ex);
								}
							} else {
								editor.updateSelectedElementText();
								editor.invalidate();
							}
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
						// Cancel leaves the element untouched and adds nothing.
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					}).create().show();
		}
	}

	/**
	 * Dialog for the custom date pattern, which is stored in the element's extra text and applied
	 * by createText for CODE_CUSTOM_DATE.
	 */
	public static class CustomDateFormatEditDialogCallback implements Element.EditDialogCallback {
		@Override
		public void showDialog(Context context, final Editor editor, final Element e, final boolean adding) {
			final LayoutInflater factory = LayoutInflater.from(context);
			final View textEntryView = factory.inflate(R.layout.date_format_dialog, null);
			final EditText editText = (EditText) textEntryView.findViewById(R.id.etDateFormat);
			// When adding, the field is prefilled from the element's text; when editing, from the
			// pattern already stored as extra text.
			editText.setText(adding ? ((TextElement) e).getText() : ((TextElement) e).getExtraText());
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.editor_dialog_title_custom_date_format).setView(textEntryView)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							final Editable newText = editText.getText();
							if (newText != null) {
								// An empty pattern is rejected silently, so the element keeps its
								// previous pattern, or is not added.
								if (newText.length() > 0) {
									final TextElement tElm = (TextElement) e;
									tElm.setExtraText(newText.toString());

									if (adding) {
										try {
											editor.addElement((Element) tElm.clone());
										} catch (CloneNotSupportedException ex) {
											Log.e("MakeYourClock", "Error cloning " + tElm, ex);
										}
									} else {
										editor.updateSelectedElementText();
										editor.invalidate();
									}
								}
							}
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int whichButton) {
					// noop
				}
			}).create().show();
		}
	}

	/**
	 * Registers every element code this provider offers, each with description and default-value
	 * strings, the formatting it supports, an optional edit-dialog key and a category.
	 */
	public WorldClockProvider(final Resources r) {
		addElement(r, CODE_HH24_MM, R.string.wc_hour_minute_description, R.string.wc_hour_minute_default_value, FormattingCapabilities.NUMBER, null, false,
				ElementCategory.CLOCK);
		addElement(r, CODE_HOUR_12, R.string.wc_hour_of_the_day_description, R.string.wc_hour_of_the_day_default_value, FormattingCapabilities.NUMBER, null, false,
				ElementCategory.CLOCK);
		// This call also passes NumberFormatting.NUMBER_LEADING_ZERO, unlike the others, which use
		// the shorter overload.
		addElement(r, CODE_MINUTE, R.string.wc_minute_of_the_day_description, R.string.wc_minute_of_the_day_default_value, FormattingCapabilities.NUMBER, null,
				NumberFormatting.NUMBER_LEADING_ZERO, null, false, ElementCategory.CLOCK);
		addElement(r, CODE_AM_PM, R.string.wc_am_pm_description, R.string.wc_am_pm_default_value, FormattingCapabilities.STRING, null, false, ElementCategory.CLOCK);

		addElement(r, CODE_YEAR_FULL, R.string.wc_year_description, R.string.wc_year_default_value, FormattingCapabilities.NUMBER, null, false, ElementCategory.CALENDAR);
		addElement(r, CODE_MONTH_NUMBER, R.string.wc_month_number_description, R.string.wc_month_number_default_value, FormattingCapabilities.NUMBER, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_MONTH_TEXT, R.string.wc_month_description, R.string.wc_month_default_value, FormattingCapabilities.STRING, null, false, ElementCategory.CALENDAR);
		addElement(r, CODE_SHORT_MONTH, R.string.wc_month_short_description, R.string.wc_month_short_default_value, FormattingCapabilities.STRING, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_DAY, R.string.wc_day_of_the_month_description, R.string.wc_day_of_the_month_default_value, FormattingCapabilities.NUMBER, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_WEEK_DAY_FULL, R.string.wc_week_day_full_description, R.string.wc_week_day_full_default_value, FormattingCapabilities.STRING, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_SHORT_WEEKDAY, R.string.wc_week_day_short_description, R.string.wc_week_day_short_default_value, FormattingCapabilities.STRING, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_LONG_DATE, R.string.wc_long_date_description, R.string.wc_long_date_default_value, FormattingCapabilities.STRING, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_MEDIUM_DATE, R.string.wc_medium_date_description, R.string.wc_medium_date_default_value, FormattingCapabilities.STRING, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_SHORT_DATE, R.string.wc_short_date_description, R.string.wc_short_date_default_value, FormattingCapabilities.STRING, null, false,
				ElementCategory.CALENDAR);
		// Only the custom date and free text elements are registered with a dialog key here.
		// CODE_HH12_MM is not registered at all; an element gets that code only when
		// ClockEditDialogCallback switches it.
		addElement(r, CODE_CUSTOM_DATE, R.string.wc_custom_date_description, R.string.wc_custom_date_default_value, FormattingCapabilities.STRING, EDIT_DIALOG_CUSTOM_DATE,
				false, ElementCategory.CALENDAR);
		addElement(r, CODE_WORK_WEEK, R.string.wc_work_week_description, R.string.wc_work_week_default_value, FormattingCapabilities.NUMBER, null, false,
				ElementCategory.CALENDAR);
		addElement(r, CODE_NEXT_ALARM, R.string.wc_next_alarm, R.string.wc_next_alarm_default_value, FormattingCapabilities.STRING, null, false, ElementCategory.CLOCK);

		addElement(r, CODE_FREE_TEXT, R.string.wc_free_text, R.string.wc_free_text_default_value, FormattingCapabilities.STRING, EDIT_DIALOG_FREE_TEXT, false,
				ElementCategory.SHAPE);
	}

	/**
	 * Update elements that modify the element text in themself when the displayable string is generated.
	 *
	 * @param element element that would be updated
	 */
	@Override
	public void updateElement(Element element) {
		// One Calendar per call, in the default time zone, is shared by every text the element
		// generates during this update.
		final Calendar cal = Calendar.getInstance();
		// Elements that are not UpdatableElement are left as they are.
		if (element instanceof UpdatableElement) {
			((UpdatableElement) element).updateElement(new UpdateTextCallback(cal));
		}
	}
}
