/*
 * Renders a text decoration onto the poster canvas. The constructor builds a TextPaint from the
 * layout info's font family, bold and italic style, scaled size and optional shadow. It then sets
 * the text, which is either literal or a date formatted according to the layout's type. Any change
 * to text, alignment or line spacing rebuilds the StaticLayout at a fixed wrap width. The color
 * and alpha setters write into the layout info's textColor, which draw copies into the paint on
 * every frame, so they need no rebuild.
 */
package com.velritia.collage.ui.poster.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.poster.model.TDecorateLayoutInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.FontUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DecorateTextRender extends DecorateRender{
   private String tag = "TDecorateTextRender";

   private float fontSize = 0;
   private boolean fontFallback = false;
   private TextFontInfo defaultFont = null;
   private TextFontInfo font = null;
   private String text;

   private Paint paint;
   private StaticLayout layout;
   private TextPaint textPaint;
   private float width;

   protected float letterSpacing = 0.0f;
   protected float spacing = 0.0F;
   protected int textColor = Color.BLACK;

   protected Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
   protected float alpha = 1.0f;


    public DecorateTextRender(TDecorateLayoutInfo layoutInfo) {
        super(layoutInfo);
        paint = new Paint();
        paint.setAntiAlias(true);

        // Bold and italic are combined as Typeface style bits, so setting both flags gives
        // BOLD_ITALIC.
        int style = layoutInfo.isBold ? Typeface.BOLD : Typeface.NORMAL;
        if (layoutInfo.isItalic) {
            style = style | Typeface.ITALIC;
        }

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFlags(textPaint.getFlags() | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

        String fontFamily = layoutInfo.fontFamily;
        // An empty or null family falls back to the asset path fonts/Default.
        if (TextUtils.isEmpty(fontFamily)) {
            fontFamily = "Default";
        }

        String path = String.format("fonts/%s", fontFamily);
        Typeface typeface = FontUtil.createTypeface(path, style);
        textPaint.setTypeface(typeface);
        // The size is stored in layout units and converted with the same global scale used for
        // positions.
        fontSize = layoutInfo.fontSize * TPhotoComposeInfo.scale;
        DebugLog2.verbose("TDecorateTextRender text fontsize = " + fontSize);
        textPaint.setTextSize(fontSize);
        if (layoutInfo.isShadow) {
            textPaint.setShadowLayer(2, 1, 1, Color.argb(126, 0, 0, 0));
        }

        // The wrap width is taken once from the scaled bounds; later changes to the bounds do not
        // resize the layout.
        width = getScaledBounds().width();
        // Must come last: setText rebuilds the layout, which needs textPaint and width set above.
        setText(formatCurrentText(layoutInfo));
    }

    /**
     * Maps the layout's alignment constant to a Layout.Alignment, falling back to ALIGN_NORMAL for
     * an unknown value. The width is truncated to int, the line multiplier is fixed at 1.0,
     * spacing is added to each line, and font padding is excluded.
     */
    private void rebuildLayout() {
        Layout.Alignment alignmentt = Layout.Alignment.ALIGN_NORMAL;
        if (getLayoutInfo().textAlignment == TDecorateLayoutInfo.UITextAlignmentLeft) {
            alignmentt = Layout.Alignment.ALIGN_NORMAL;
        } else if (getLayoutInfo().textAlignment == TDecorateLayoutInfo.UITextAlignmentCenter) {
            alignmentt = Layout.Alignment.ALIGN_CENTER;
        } else if (getLayoutInfo().textAlignment == TDecorateLayoutInfo.UITextAlignmentRight) {
            alignmentt = Layout.Alignment.ALIGN_OPPOSITE;
        }

        layout = new StaticLayout(text,
                textPaint,
                (int) width,
                alignmentt,
                1.0f, spacing, false);
    }

    private String formatCurrentText(TDecorateLayoutInfo layoutInfo) {
        return formatText(layoutInfo, new Date());
    }

    /**
     * Type 1 and any unlisted type keep the literal text. Types 2, 3, 4, 11, 12 and 13 replace it
     * with the date formatted by the matching pattern. The locale is the default one, or PRC when
     * the locale info string contains CN.
     */
    public static String formatText(TDecorateLayoutInfo layoutInfo, Date date) {
        String finalText = layoutInfo.text;
        Locale locale = Locale.getDefault();
        if (DensityUtil.getLocaleInfo().contains("CN")) {
            locale = Locale.PRC;
        }

        int type = layoutInfo.type;
        if (type == 1) {
            finalText = layoutInfo.text;
        } else if (type == 2) {
            finalText = new SimpleDateFormat("h:mm a", locale).format(date);
        } else if (type == 4) {
            finalText = new SimpleDateFormat("EEE, MMM d", locale).format(date);
        } else if (type == 3) {
            finalText = new SimpleDateFormat("MMM d, yyyy", locale).format(date);
        } else if (type == 11) {
            finalText = new SimpleDateFormat("MMM", locale).format(date);
        } else if (type == 13) {
            finalText = new SimpleDateFormat("yyyy", locale).format(date);
        } else if (type == 12) {
            finalText = new SimpleDateFormat("dd", locale).format(date);
        }
        return finalText;
    }

    public boolean isFontFallback() {
        return fontFallback;
    }

    /**
     * Writes the choice back to the layout info as its own constant, then rebuilds. An unmatched
     * value leaves the stored alignment unchanged but still triggers a rebuild.
     */
    public void setAlignment(Layout.Alignment alig) {
        if(alig == Layout.Alignment.ALIGN_CENTER){
            getLayoutInfo().textAlignment = TDecorateLayoutInfo.UITextAlignmentCenter;
        }else if(alig == Layout.Alignment.ALIGN_NORMAL){
            getLayoutInfo().textAlignment = TDecorateLayoutInfo.UITextAlignmentLeft;
        }else if(alig == Layout.Alignment.ALIGN_OPPOSITE){
            getLayoutInfo().textAlignment = TDecorateLayoutInfo.UITextAlignmentRight;
        }

        rebuildLayout();
    }

    public void setFont(TextFontInfo font) {
        this.font = font;
    }

    /**
     * Reformats from the given date instead of now; for type 1 this simply resets the literal
     * text.
     */
    public void setDate(Date date) {
        String date1 = formatText(getLayoutInfo(), date);
        setText(date1);
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        // The layout is not rebuilt here, so its line breaks stay as last measured until setText,
        // setSpacing or setAlignment runs.
        textPaint.setLetterSpacing(letterSpacing);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        rebuildLayout();
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setText(String tmptext) {
        // Null becomes an empty string, so StaticLayout always receives non-null text.
        if(tmptext == null) {
            text = "";
        } else {
            this.text = tmptext;
        }
        rebuildLayout();
    }

    /**
     * Keeps the current alpha from the layout info and takes only RGB from the argument: stored
     * 0x80FF0000 with argument 0xFF00FF00 gives 0x8000FF00.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;

        int a = Color.alpha(getLayoutInfo().textColor);
        int r = Color.red(textColor);
        int g = Color.green(textColor);
        int b = Color.blue(textColor);
        getLayoutInfo().textColor = Color.argb(a, r, g, b);
    }

    public void setLayout(StaticLayout layout) {
        this.layout = layout;
    }

    /**
     * Converts a 0..1 alpha to 0..255 by truncation, so 0.5 gives 127, and keeps the stored RGB.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;

        int color = getLayoutInfo().textColor;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        getLayoutInfo().textColor = Color.argb((int)(alpha*255), r, g, b);
    }

    /**
     * A null typeface is ignored; a real one clears the fallback flag. The layout is not rebuilt.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface != null) {
            fontFallback = false;
            textPaint.setTypeface(typeface);
        }
    }

    @Override
    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(TPhotoComposeInfo.scale * getLayoutInfo().contentRect.left,
                TPhotoComposeInfo.scale * getLayoutInfo().contentRect.top);
        canvas.concat(getMatrix());

        // Selection outline: a dashed stroke, 5 on and 5 off, around the scaled content size.
        if (isSelected()) {
            DebugLog2.verbose("Text Selected w " + width + " h:" + layout.getHeight());
            paint.setColor(0xFFFF898E);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            DashPathEffect pathEffect = new DashPathEffect(new float[]{5,5,5,5},1);
            paint.setPathEffect(pathEffect);
            canvas.drawRect(0, 0, TPhotoComposeInfo.getScaledValue(getLayoutInfo().contentRect.width()),
                    TPhotoComposeInfo.getScaledValue(getLayoutInfo().contentRect.height()), paint);
        }

        paint.setStyle(Paint.Style.FILL);
        // The background is drawn at 60% of its own alpha, so 200 becomes 120, and fills the
        // scaled bounds.
        int backgroundColor = getLayoutInfo().backgroundColor;
        paint.setColor(Color.argb((int)(0.6f * Color.alpha(backgroundColor)),
                Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0, 0, getScaledBounds().width(), getScaledBounds().height()), paint);

        // Center the text layout vertically within the bounds.
        int height = layout.getHeight();
        // For example, bounds 100 high and a layout 60 high shift the text down by 20; the offset
        // is truncated to int.
        canvas.translate(0, (int) ((getScaledBounds().height() - height) / 2.0f));

        // The layout draws with this same TextPaint, so the color set here is the one the text
        // uses.
        textPaint.setColor(getLayoutInfo().textColor);

        layout.draw(canvas);

        canvas.restore();

    }

    public TextFontInfo getFont() {
        return font;
    }

    public String getFontFamily() {
        if (getLayoutInfo() != null) {
            return getLayoutInfo().fontFamily;
        }
        return null;
    }


    /**
     * Returns the explicitly set font, or defaultFont when none is set.
     */
    public TextFontInfo getActiveFont() {
        if (font != null) {
            return font;
        }
        return defaultFont;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public Paint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    /**
     * Uses the wrap width and the layout's measured height, placed at the origin.
     */
    public RectF getLayoutBounds() {
        return new RectF(0, 0, width, layout.getHeight());
    }

    public StaticLayout getLayout() {
        return layout;
    }

    protected TextPaint getTextPaint() {
        return textPaint;
    }


}
