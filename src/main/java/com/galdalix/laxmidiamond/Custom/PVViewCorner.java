/*
 * Builds a GradientDrawable filled with one colour, with a chosen set of corners rounded by the
 * given radius. setCorner applies it straight to a view's background. C_ROUND gives an oval, and
 * it sets no corner radii.
 */
package com.galdalix.laxmidiamond.Custom;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class PVViewCorner {

	public enum CornerTypeEnum {
		C_ALL, C_TOP, C_BOTTOM, C_LEFT, C_RIGHT, C_LEFTTOP_RIGHTBOTTOM, C_LEFTBOTTOM_RIGHTTOP, C_ROUND,
	}

	public void setCorner(View v, int mColor, float cRadius, CornerTypeEnum cType) {
		v.setBackground(getGradientDrawable(mColor, cRadius, cType));
	}

	public GradientDrawable getGradientDrawable(int mColor, float cRadius, CornerTypeEnum cType) {

		final GradientDrawable gradDrawable = new GradientDrawable();

		if (cType == CornerTypeEnum.C_ROUND) {
			gradDrawable.setShape(GradientDrawable.OVAL);
		} else {
			gradDrawable.setShape(GradientDrawable.RECTANGLE);
		}

		// The radii array holds four x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left. For example, C_LEFT rounds only the top-left and bottom-left corners.
		switch (cType) {
		case C_ALL:
			gradDrawable.setCornerRadii(new float[] { cRadius, cRadius, cRadius, cRadius, cRadius, cRadius, cRadius,
					cRadius });
			break;
		case C_LEFT:
			gradDrawable.setCornerRadii(new float[] { cRadius, cRadius, 0, 0, 0, 0, cRadius, cRadius });
			break;

		case C_RIGHT:
			gradDrawable.setCornerRadii(new float[] { 0, 0, cRadius, cRadius, cRadius, cRadius, 0, 0 });
			break;

		case C_TOP:
			gradDrawable.setCornerRadii(new float[] { cRadius, cRadius, cRadius, cRadius, 0, 0, 0, 0 });
			break;

		case C_BOTTOM:
			gradDrawable.setCornerRadii(new float[] { 0, 0, 0, 0, cRadius, cRadius, cRadius, cRadius });
			break;
		case C_LEFTTOP_RIGHTBOTTOM:
			gradDrawable.setCornerRadii(new float[] { cRadius, cRadius, 0, 0, cRadius, cRadius, 0, 0 });
			break;
		case C_LEFTBOTTOM_RIGHTTOP:
			gradDrawable.setCornerRadii(new float[] { 0, 0, cRadius, cRadius, 0, 0, cRadius, cRadius });
			break;

		// Only C_ROUND reaches this branch. It relies on the oval shape set above rather than on
		// radii.
		default:
			break;
		}

		// Any exception from setColor is swallowed, and the drawable is still returned.
		try {
			gradDrawable.setColor(mColor);
		} catch (Exception e) {

		}
		return gradDrawable;
	}

}
