/* Stand-in for the calendar library (com.android.calendarlibrary): written from this app's callers; not the library's code. */
package com.android.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws one month: a "yyyy年M月" title, the week-day row (Sunday first) and the days, a day with
 * a sign-in record (setTemp) filled with a green disc. The month comes from init.
 */
public class CollapseCalendarView extends View {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    // The first year, month and day in a record's CreateTime, e.g. "2024-05-03 09:12:00" or "2024/5/3".
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");

    private final Set<String> mSignedDays = new HashSet<>();
    private final Calendar mMonth = Calendar.getInstance();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSignPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mSignPaint.setColor(0xFF23AA37);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * The sign-in records to mark; null marks none.
     */
    public void setTemp(List<SignEntity.DataBean> list) {
        mSignedDays.clear();
        if (list != null) {
            for (SignEntity.DataBean bean : list) {
                if (bean.getCreateTime() == null) {
                    continue;
                }
                Matcher m = DATE.matcher(bean.getCreateTime());
                if (m.find()) {
                    mSignedDays.add(Integer.parseInt(m.group(1)) + "-" + Integer.parseInt(m.group(2)) + "-" + Integer.parseInt(m.group(3)));
                }
            }
        }
        invalidate();
    }

    /**
     * Shows the month of the given date; null shows the current month.
     */
    public void init(Calendar month) {
        mMonth.setTimeInMillis(month == null ? System.currentTimeMillis() : month.getTimeInMillis());
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        requestLayout();
        invalidate();
    }

    private int getRowCount() {
        int offset = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (offset + days + 6) / 7;
    }

    private int getCellHeight() {
        return Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getCellHeight() * 7;
        }
        // The title, the week-day row and the day rows each take one cell height.
        int height = getCellHeight() * (getRowCount() + 2);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getCellHeight();
        float textOffset = mTextPaint.getTextSize() / 3f;

        mTextPaint.setColor(0xFF333333);
        mTextPaint.setFakeBoldText(true);
        canvas.drawText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月",
                getWidth() / 2f, cellH / 2f + textOffset, mTextPaint);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cellW * i + cellW / 2f, cellH * 1.5f + textOffset, mTextPaint);
        }

        int year = mMonth.get(Calendar.YEAR);
        int month = mMonth.get(Calendar.MONTH) + 1;
        int offset = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellW, cellH) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = cellW * (cell % 7) + cellW / 2f;
            float cy = cellH * (2 + cell / 7) + cellH / 2f;
            if (mSignedDays.contains(year + "-" + month + "-" + day)) {
                canvas.drawCircle(cx, cy, radius, mSignPaint);
                mTextPaint.setColor(0xFFFFFFFF);
            } else {
                mTextPaint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
        }
    }
}
