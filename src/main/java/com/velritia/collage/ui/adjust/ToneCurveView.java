/*
 * Lets the user edit a tone curve. Key points are kept in a normalized 0–1 space with y pointing
 * up, mapped into the padded content box measured in onMeasure, and joined in onDraw by a straight
 * line or Catmull-Rom segments. A touch-down either selects a nearby point, inserts a new point in
 * x order, or selects nothing, and later move events drag the selected point within clamps and
 * report the list to the CurveUpdateListener. screenPoints mirrors keyPoints in view pixels for
 * drawing the dots and must be rebuilt through updateScreenPoints whenever keyPoints change.
 */
package com.velritia.collage.ui.adjust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;

import java.util.ArrayList;

public class ToneCurveView extends View {
    private static final String TAG = "ToneCurveView";

    public static final int COLOR_GRID_BG = Color.argb(255, 166 ,166, 166);  // 배경
    public static final int COLOR_DIAGONAL = Color.argb(77, 90, 78, 208);  // 대각선
    public static final int COLOR_DARK = Color.rgb(38, 39, 42);  // 다크
    public static final int COLOR_LIGHT = Color.rgb(243, 243, 243);  // 라이트
    public static final int COLOR_RED = Color.rgb(255, 50, 41);  // RED
    public static final int COLOR_GREEN = Color.rgb(12, 227, 40);  // GREEN
    public static final int COLOR_BLUE = Color.rgb(44, 152, 255);  // BLUE

    // padding
    // view 사이즈에서 그리기 때문에 스트로크로 인해 그려지지 않는 부분 제외
    private int padding;
    /**
     * In px; doubled, it serves both as the hit tolerance in findPointIndex and as the minimum x
     * gap a dragged middle point keeps from its neighbours.
     */
    private final int touchSlop = DensityUtil.dp2px(10.0F);
    private ArrayList<PointF> keyPoints = new ArrayList<PointF>();  // 기준점. ( 0 ~ 1 )
    /**
     * Any value at or past keyPoints.size(), such as Integer.MAX_VALUE from findPointIndex, means
     * no selection: moves are ignored and no dot is highlighted.
     */
    private int selectedIndex = 2;  // keyPoints 위치

    private int strokeWidth;
    /**
     * Beyond 0 to 2, any other value draws the curve blue; it is read only in onDraw.
     */
    private int colorMode = 0;  // Main, R, G, B
    private ArrayList<PointF> screenPoints = new ArrayList<>();

    private Paint curvePaint;  // 곡선
    private Paint gridPaint;   // 그리드
    private Paint pointPaint;

    /**
     * Starting at 1 keeps the divisions in toCurve and findPointIndex finite if a touch arrives
     * before the first measure pass.
     */
    private int contentWidth = 1;
    private int contentHeight = 1;

    private Path curvePath = new Path();

    private CurveUpdateListener curveListener;

    public interface CurveUpdateListener {
        void onCurveChanged(ArrayList<PointF> keyPoints);
    }

    public ToneCurveView(Context context) {
        super(context);
        initPaints();
    }

    public ToneCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ToneCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 포인터 위치에 해당하는 keyPoints index 반환
     * @param touchPoint   터치 포인터
     * @return  아무것도 해당 위치가 없으면 keyPoints.size 반환. 실패하면 큰 값 반환.
     */
    private int findPointIndex(PointF touchPoint) {
        // The doubled slop is divided by contentWidth to get a tolerance in normalized units, and
        // the same value is applied to y; touchSlop 30 px with contentWidth 600 px gives 0.1.
        float sloop = (float) touchSlop * (float)2 / (float) contentWidth;

        PointF nextPoint = null;

        for (int i = 0; i < keyPoints.size() - 1; i++) {
            PointF point = keyPoints.get(i);
            nextPoint = keyPoints.get(i+1);

            // The first pair in which either point is within tolerance on x decides the result: if
            // y is also within tolerance that point's index is returned, otherwise
            // Integer.MAX_VALUE, so a touch in a point's column but away from the point neither
            // selects nor adds one.
            if (touchPoint.x > point.x - (sloop) && touchPoint.x < point.x + (sloop)) {
                if (touchPoint.y > point.y - (sloop) && touchPoint.y < point.y + (sloop)) {
                    return i;
                } else {
                    return Integer.MAX_VALUE;
                }

            } else if (touchPoint.x > nextPoint.x - (sloop) && touchPoint.x < nextPoint.x + (sloop)) {
                if (touchPoint.y > nextPoint.y - (sloop) && touchPoint.y < nextPoint.y + (sloop)) {
                    return i+1;
                } else {
                    return Integer.MAX_VALUE;
                }
            }
        }

        // No point is near on x, or fewer than two points exist so the loop never ran; returning
        // size tells onTouchEvent to insert a new point.
        return keyPoints.size();
    }

    private void initPaints() {
        strokeWidth = DensityUtil.dp2px(2.0F);
        padding = DensityUtil.dp2px(13.0F) ;

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(strokeWidth);
        curvePaint.setFilterBitmap(true);
        curvePaint.setDither(true);
        curvePaint.setColor(COLOR_LIGHT);
        curvePaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setFilterBitmap(true);
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
    }

    // 컨트롤 좌표를 view 좌표로 변환
    private PointF toScreen(PointF curvePoint) {
        // y is inverted because view y grows downward; with padding 39 and a 600 px content box,
        // (0.5, 0.25) maps to (339, 489).
        return new PointF(curvePoint.x * contentWidth + padding, (1- curvePoint.y) * contentHeight + padding);
    }

    // view 좌표를 컨트롤 좌표로 변환
    private PointF toCurve(PointF screenPoint) {
        // Exact inverse of toScreen, so touches outside the content box give values below 0 or
        // above 1.
        return new PointF((screenPoint.x -  padding) / contentWidth, 1 - (screenPoint.y -  padding) / contentHeight);
    }

    /**
     * 좌표의 x 값이 커지는 순서에 맞게 기준점 삽입
     * @param curvePoint   변환 받을 기준점 좌표. 곡선 좌표계 (0~1, 0~1)
     */
    private int insertKeyPoint(PointF curvePoint) {
        // Inserts before the first point with a larger x, keeping keyPoints in x order; with x
        // values 0, 0.5 and 1 a new x of 0.3 goes in at index 1, and a point with an equal x lands
        // after the existing one.
        for (int i = 0; i < keyPoints.size(); i++) {
            PointF point = keyPoints.get(i);

            // 현재 추가할 위치의 값보다 목록에 있는 값이 더 큰 경우 해당 위치에 point를 끼워 넣음.
            if (point.x > curvePoint.x) {
                 keyPoints.add(i, curvePoint);
                 return i;
            }
        }

        // No larger x exists, so the new point becomes the last one.
        keyPoints.add(curvePoint);
        return keyPoints.size() - 1;
    }

    public void removeSelectedPoint() {
        // Skipped when selectedIndex is out of range, including the Integer.MAX_VALUE no-selection
        // value.
        if (keyPoints.size() > selectedIndex) {
            keyPoints.remove(selectedIndex);
            updateScreenPoints();
        }
    }

    /**
     * keyPoint 좌표를 스크린 좌표로 변환하여 임시 목록에 추가
     */
    public void updateScreenPoints() {
        screenPoints.clear();

        for (PointF curvePoint : keyPoints) {
            PointF screenPoint = new PointF();

            // 기준점 컨트롤 좌표를 스크린 좌표로 변경
            screenPoint.x = curvePoint.x * contentWidth + padding;
            // Same mapping as toScreen, written out: contentHeight - y * contentHeight equals (1 -
            // y) * contentHeight.
            screenPoint.y = contentHeight - (curvePoint.y * contentHeight) + padding;

            screenPoints.add(screenPoint);
        }

        // Callers that change the points get their redraw from this call.
        invalidate();
    }

    public void setColorMode(int colorMode) {
        // There is no invalidate here, so the new colour only shows at the next draw.
        this.colorMode = colorMode;
    }

    public void setCurveUpdateListener(CurveUpdateListener listener) {
        this.curveListener = listener;
    }

    public void setKeyPoints(ArrayList<PointF> keyPoints) {
        // Stores the caller's list itself, so drags also change that list; screenPoints is not
        // rebuilt here, so updateScreenPoints must follow before the dots match.
        this.keyPoints = keyPoints;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 배경
        gridPaint.setColor(COLOR_GRID_BG);
        canvas.drawRect(padding, padding, contentWidth + padding, contentHeight + padding, gridPaint);

        gridPaint.setColor(COLOR_DIAGONAL);
        // Runs from the bottom-left to the top-right of the box, marking where curve y equals x.
        canvas.drawLine(padding, contentHeight + padding, contentWidth + padding, padding, gridPaint);

        // 색상 모드에 따라서 곡선 색상 변경
        curvePaint.setColor(colorMode == 0 ? COLOR_LIGHT : colorMode == 1 ? COLOR_RED :
                colorMode == 2 ? COLOR_GREEN : COLOR_BLUE);

        curvePath.reset();

        // keyPoints must hold at least one point here, or get(0) throws; a single point leaves the
        // path as just this move.
        PointF startPoint = toScreen(keyPoints.get(0));
        curvePath.moveTo(startPoint.x, startPoint.y);

        // 기준점이 2개인 경우는 선분 처리
        if (keyPoints.size() == 2) {
            PointF endPoint = toScreen(keyPoints.get(1));
            curvePath.lineTo(endPoint.x, endPoint.y);
        } else {
            // - 커브 그리기 -
            // catmul_rom 알고리즘으로 구현
            for (int i = 2; i <= keyPoints.size(); i++) {
                PointF p0, p1, p2, p3, pp;
                //Plot curve between P1 and P2 from spline of PO,P1,P2, and P3
                p0 = (i-3 < 0) ? toScreen(keyPoints.get(0)) : toScreen(keyPoints.get(i-3)); //first point the 0 point
                p1 = toScreen(keyPoints.get(i-2)); //second point is the 1 point
                p2 = toScreen(keyPoints.get(i-1)); //third point is the 2 point
                p3 = (i >= keyPoints.size()) ? toScreen(keyPoints.get(keyPoints.size()-1)) : toScreen(keyPoints.get(i)); //last point index uses last point
                // Samples t from 0.02 to 0.98 in 49 steps; the lineTo after the loop supplies t =
                // 1 exactly at p2.
                for (int j = 1; j < 50; j++) {
                    float ut = (j * (1.0f / 50));
                    float ut2 = ut * ut;
                    float ut3 = ut2 * ut;
                    // Catmull-Rom form 0.5 * (2p1 + (p2 - p0)t + (2p0 - 5p1 + 4p2 - p3)t² + (3p1 -
                    // p0 - 3p2 + p3)t³), with each coordinate clamped to the content box so
                    // overshoot stays inside the grid.
                    pp = new PointF(Math.max(padding, Math.min(padding + 1.0f * contentWidth, (2.0f * p1.x + (p2.x - p0.x) * ut + (2.0f * p0.x - 5.0f * p1.x + 4 * p2.x - p3.x) * ut2 + (3.0f * p1.x - p0.x - 3.0f * p2.x + p3.x) * ut3) * 0.5f)),
                            Math.max(padding, Math.min(padding + 1.0f * contentHeight, (2.0f * p1.y + (p2.y - p0.y) * ut + (2.0f * p0.y - 5.0f * p1.y + 4 * p2.y - p3.y) * ut2 + (3.0f * p1.y - p0.y - 3.0f * p2.y + p3.y) * ut3) * 0.5f))
                    );
                    curvePath.lineTo(pp.x, pp.y);
                }
                curvePath.lineTo(p2.x, p2.y);
            }
        }

        canvas.drawPath(curvePath, curvePaint);

        // - 포인트 그리기 -
        for (int i = 0; i < screenPoints.size(); i++) {
            PointF point = screenPoints.get(i);

            pointPaint.setColor(COLOR_LIGHT);
            canvas.drawCircle(point.x, point.y, (float) padding / 2, pointPaint);

            // The selected dot gets a dark inner circle smaller by strokeWidth, leaving a light
            // ring.
            if (i == selectedIndex) {
                pointPaint.setColor(COLOR_DARK);
                canvas.drawCircle(point.x, point.y, (float) padding / 2 - strokeWidth, pointPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec 의 상위 2 bit 는 모드에 대한 정보가 있으며 나머지 30 bit 는 사이즈 정보가 있음.
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Taken from the incoming specs before super.onMeasure, so the content box is the size
        // offered by the parent minus padding on both sides.
        contentWidth = measureWidth - (padding*2);
        contentHeight = measureHeight - (padding*2);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        DebugLog2.verbose("onMeasure measureWidth = " + measureWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final PointF touchPoint = new PointF(event.getX(), event.getY());

        if (action == MotionEvent.ACTION_DOWN) {  // DOWN은 포인트 선택 또는 추가 처리.
            // 터치 위치가 어떤 포인터에 해당하는지
            selectedIndex = findPointIndex(toCurve(touchPoint));

            // 기준점이 없는 위치가 선택되면 기준점 추가
            if (selectedIndex == keyPoints.size()) {
                selectedIndex = insertKeyPoint(toCurve(touchPoint));
            }
            updateScreenPoints();
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (selectedIndex >= keyPoints.size()) {
                return true;
            }

            final PointF newPointScreen = new PointF(event.getX(), event.getY());

            // 스크린 좌표로 포인트 이동
            // 최소 x와 최대 x로 좌우 경계 제한 적용
            if (selectedIndex == 0) {
                newPointScreen.x = padding;
            } else if (selectedIndex == keyPoints.size() - 1) {
                newPointScreen.x = contentWidth + padding;
            } else {
                newPointScreen.x = Math.max(newPointScreen.x, toScreen(keyPoints.get(selectedIndex - 1)).x + (touchSlop * 2));
                newPointScreen.x = Math.min(newPointScreen.x, toScreen(keyPoints.get(selectedIndex + 1)).x - (touchSlop * 2));
            }

            // y is held inside the content box, which is curve y 0 to 1.
            newPointScreen.y = Math.max(newPointScreen.y, padding);
            newPointScreen.y = Math.min(newPointScreen.y, contentHeight + padding);

            // 해당 기준점의 변화를 컨트롤 좌표로 변환해서 적용
            keyPoints.set(selectedIndex, toCurve(newPointScreen));
            updateScreenPoints();

            // Only moves notify, passing the live list, so a point added on DOWN is first reported
            // by the next move.
            if (curveListener != null) {
                curveListener.onCurveChanged(keyPoints);
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (keyPoints.size() > 2) {
            }

        }

        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

}
