/*
 * Draws a row of star bitmaps as a rating and lets the user drag across it to change the rating in
 * whole or half steps. The constructor reads the star images and sizes from XML attributes, scales
 * the images to a square and works out the starting half state. onMeasure and onDraw then place
 * the stars left to right, using the normal star's size plus the spacing. mSelectedNumber and
 * mStatus together hold the rating: the constructor, setSelectedNumber and onTouchEvent write
 * them, onDraw reads them, and onTouchEvent reports each change to the listener.
 */
package com.obtatro.webapp.fastandroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obtatro.webapp.R;

import io.reactivex.annotations.Nullable;

/**
 * 评分控件
 * 支持半星评分
 */
public class MyRatingBar extends View {
    private int mStartTotalNumber = 5;//总的星星的个数
    private enum Status {FULL, HALF}//状态：全星、半星
    /**
     * Applies only to the last lit star: HALF draws that star with mStarHalf instead of
     * mStarSelected.
     */
    private Status mStatus = Status.FULL;//点击选中状态
    /**
     * Rating as a count of stars; onDraw lights every index below it, so 3 lights indices 0 to 2.
     */
    private float mSelectedNumber;//当前选中的按钮个数

    private Bitmap mStarNormal;//未选中时的图片
    private Bitmap mStarHalf;//选中一半时的图片
    private Bitmap mStarSelected;//选中时的图片

    private int mStartDistance;//星星之间的间距
    private float mStarWidth;//星星的宽度
    private float mStarHeight;//星星的高度
    private float mStarPadding;//星星的边缘
    /**
     * When true, touches snap to whole stars and the constructor never sets HALF.
     */
    private boolean isFull;//是否选择实心
    private boolean isOnlyShow;//是否只是呈现数据,不允许点击

    private Paint mPaint=new Paint();

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
        //未选的样式
        int starNormal = a.getResourceId(2,0);
        if(starNormal==0){
            throw new IllegalArgumentException("请设置属性 starNormal");
        }else{
            mStarNormal=BitmapFactory.decodeResource(getResources(),starNormal);
        }
        //选中一半的样式
        int starHalf = a.getResourceId(3,0);
        if (starHalf != 0){
            mStarHalf=BitmapFactory.decodeResource(getResources(),starHalf);
        }
        //选中时的样式
        int starSelected = a.getResourceId(8,0);
        if (starSelected == 0) {
            throw new IllegalArgumentException("请设置属性 starSelected");
        } else {
            mStarSelected = BitmapFactory.decodeResource(getResources(), starSelected);
        }
        //未设置mStarHalf时，使用选中时的样式
        if(starHalf==0){
            // Without a half image, the half state draws the selected image, so it looks like a
            // full star.
            mStarHalf=mStarSelected;
        }
        //个数
        mStartTotalNumber =a.getInt(10, mStartTotalNumber);
        //默认选中个数
        mSelectedNumber = a.getFloat(0, mSelectedNumber);
        //星星间的距离
        mStartDistance = (int) a.getDimension(1, 0);
        //星星宽度
        mStarWidth = a.getDimension(9, 0);
        //星星的高度
        mStarHeight = a.getDimension(4, 0);
        //星星的边缘
        mStarPadding = a.getDimension(7, 0);
        //选择是否是实心
        isFull = a.getBoolean(5,true);
        //是否点击
        isOnlyShow = a.getBoolean(6,false);
        a.recycle();
        //压缩图片
        int starWidth = (int) Math.max(mStarWidth, mStarHeight);
        if (starWidth > 0) {
            mStarNormal = resetBitmap(mStarNormal, starWidth);
            mStarSelected = resetBitmap(mStarSelected, starWidth);
            mStarHalf = resetBitmap(mStarHalf, starWidth);
        }
        //自己处理是否显示半星
        if(!isFull){
            // A fraction in (0, 0.5] becomes HALF: 2.3 gives full=2 and HALF, drawn as two full
            // stars and a half; 2.7 stays FULL and draws three full stars.
            int full=(int) mSelectedNumber;
            if(mSelectedNumber>full && mSelectedNumber<=full+0.5f){
                mStatus = Status.HALF;//设置
            }
        }
    }

    //压缩图片减小
    public Bitmap resetBitmap(Bitmap bitMap, int startWidth) {
        // Width and height are both startWidth, so a non-square source image is stretched.
        return Bitmap.createScaledBitmap(bitMap, startWidth, startWidth, true);
    }

    //设置点击位置
    public void setSelectedNumber(int number) {
        // Values outside 0..total are ignored. A whole number shows whole stars, so a previous
        // HALF is cleared.
        if (number < 0 || number > mStartTotalNumber) {
            return;
        }
        mSelectedNumber = number;
        mStatus = Status.FULL;
        invalidate();
    }

    //设置星星的总数
    public void setStartTotalNumber(int number) {
        if (number <= 0) {
            return;
        }
        mStartTotalNumber = number;
        // The measured width depends on the count, so a new layout pass is needed and not only a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's measure specs are ignored and the size comes from mStarNormal alone; 5
        // stars 40px wide with 10px spacing and no padding measure 5*40+4*10 = 240px wide.
        int height = getPaddingTop() + getPaddingBottom()+ mStarNormal.getHeight();
        int width = (getPaddingLeft()+ mStarNormal.getWidth() * mStartTotalNumber+getPaddingRight())+(mStartTotalNumber-1) * mStartDistance;
        setMeasuredDimension(width, height);//设置宽高
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mStartTotalNumber; i++) {
            float left = getPaddingLeft();
            if (i > 0) {
                left = getPaddingLeft() + (mStarNormal.getWidth() + mStartDistance) * i;
            }
            float top = getPaddingTop();
            //选中的部分
            if (i < mSelectedNumber) {
                //彻底选中的部分
                if (i < mSelectedNumber - 1) {
                    canvas.drawBitmap(mStarSelected, left, top, mPaint);
                } else {
                    //判断是选中一半，还是全部
                    if (mStatus == Status.FULL) {
                        canvas.drawBitmap(mStarSelected, left, top, mPaint);
                    } else {
                        //选中一半
                        canvas.drawBitmap(mStarHalf, left, top, mPaint);
                    }
                }
            } else {
                //未选中部分
                canvas.drawBitmap(mStarNormal, left, top, mPaint);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOnlyShow) return false;
        switch (event.getAction()) {
            // Returning true for ACTION_DOWN is what lets the view receive the MOVE events that
            // follow; only MOVE changes the rating, so a tap without movement changes nothing.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //获取点击的位置
                float x = event.getX();
                // Each star's slot is the whole view width divided evenly, with padding and
                // spacing included.
                int starSingleWidth = getWidth() / mStartTotalNumber;//单个宽度
                // With width 250 and 5 stars the slot is 50: x=120 gives position 3 and finalX 20,
                // under half the slot, so HALF and rating 2.5; x=140 gives finalX 40, so FULL and
                // rating 3.
                int position = (int) (x / starSingleWidth + 1);//位置
                //矫正范围
                if (position < 0) {
                    position = 0;
                }
                if (position > mStartTotalNumber) {
                    position = mStartTotalNumber;
                }
                float finalX = x - (position - 1) * starSingleWidth;//获得精确位置
                //具体到单个宽度内
                // Left of the first star (position 0) there is no half star, so the rating is 0.
                Status status;
                if (finalX > 0.5f * starSingleWidth || position == 0) {
                    status = Status.FULL;
                } else {
                    status = Status.HALF;
                }
                //不需要半星处理
                if(isFull){
                    status=Status.FULL;
                }
                // Skips the redraw and the listener call while the finger stays within the same
                // half star.
                if (mSelectedNumber == position && status == mStatus) {
                    return true;
                }
                mSelectedNumber = position;//设置点击位置
                mStatus = status;//设置点击状态
                invalidate();
                //添加数据返回
                if (this.mOnStarChangeListener != null) {
                    int index = (int) (mSelectedNumber - 1);
                    // HALF means the stored whole count minus a half; index is the zero-based
                    // star, held at 0 for a zero rating.
                    float rating = status == Status.FULL ? mSelectedNumber : mSelectedNumber - 0.5f;
                    this.mOnStarChangeListener.OnStarChanged(rating, index >= 0 ? index : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    private OnStarChangeListener mOnStarChangeListener;

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.mOnStarChangeListener = listener;
    }

    public interface OnStarChangeListener {
        //选择的星星的位置，选择的位置
        void OnStarChanged(float position, int selectedIndex);
    }
}
