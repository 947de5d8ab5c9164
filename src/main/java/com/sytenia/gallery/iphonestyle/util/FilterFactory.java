/*
 * Turns each FilterType into a ready GPUImage filter and, through FilterAdjuster, maps a 0 to 100
 * percent onto that filter's own parameter. Single-input filters are built at their defaults,
 * while two-input blend filters get their second image by decoding a drawable. I_INKWELL is
 * wrapped in a group that blends and then turns gray. A filter is built once with createFilter,
 * then handed to a FilterAdjuster whose adjust can be called again and again on that same
 * instance.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.sytenia.gallery.iphonestyle.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the editor's filters from GPUImage's own. Each I_* look is a different filter class
 * blended with the mengceng_8_2 texture, since ActivityShowPhoto and FilterAdapter keep a filter
 * when the new one is of the same class.
 */
public class FilterFactory {

	/**
	 * Every constant has its own case in createFilter; a new constant without one falls to the
	 * default branch.
	 */
	public enum FilterType {
		LOOKUP_AMATORKA, BLEND_COLOR_DODGE, BLEND_DISSOLVE, BLEND_DIVIDE, BLEND_EXCLUSION,
		SATURATION, SHARPEN, HAZE, LEVELS_FILTER_MIN, VIGNETTE, RGB, MONOCHROME, EXPOSURE, GAMMA,
		EMBOSS, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL,
		I_LORDKELVIN, I_NASHVILLE, I_SUTRO, I_VALENCIA, I_WALDEN, I_XPROII
	}

	/**
	 * Builds a new filter, and decodes any texture afresh, on every call, so two calls never share
	 * one. A null type throws NullPointerException at the switch.
	 */
	public static GPUImageFilter createFilter(Context context, FilterType type) {
		switch (type) {
			case LOOKUP_AMATORKA:
				// The lookup filter reads its second image as a colour table, here the
				// filter_hudson drawable.
				return texture(context, new GPUImageLookupFilter(), R.drawable.filter_hudson);
			case BLEND_COLOR_DODGE:
				return texture(context, new GPUImageColorDodgeBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92);
			case BLEND_DISSOLVE:
				// GPUImage's dissolve blend extends GPUImageMixBlendFilter, so adjust reaches it
				// through the mix branch.
				return texture(context, new GPUImageDissolveBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93);
			case BLEND_DIVIDE:
				return texture(context, new GPUImageDivideBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai);
			case BLEND_EXCLUSION:
				return look(context, new GPUImageExclusionBlendFilter());
			case SATURATION:
				// These start at GPUImage's defaults until FilterAdjuster's matching branch sets
				// them from a percent.
				return new GPUImageSaturationFilter();
			case SHARPEN:
				return new GPUImageSharpenFilter();
			case HAZE:
				return new GPUImageHazeFilter();
			case LEVELS_FILTER_MIN:
				return new GPUImageLevelsFilter();
			case VIGNETTE:
				return new GPUImageVignetteFilter();
			case RGB:
				return new GPUImageRGBFilter();
			case MONOCHROME:
				return new GPUImageMonochromeFilter();
			case EXPOSURE:
				return new GPUImageExposureFilter();
			case GAMMA:
				return new GPUImageGammaFilter();
			case EMBOSS:
				return new GPUImageEmbossFilter();
			case I_1977:
				return look(context, new GPUImageScreenBlendFilter());
			case I_AMARO:
				return look(context, new GPUImageLightenBlendFilter());
			case I_BRANNAN:
				return look(context, new GPUImageHardLightBlendFilter());
			case I_EARLYBIRD:
				return look(context, new GPUImageSoftLightBlendFilter());
			case I_HEFE:
				return look(context, new GPUImageMultiplyBlendFilter());
			case I_HUDSON:
				// Alpha blend is also a mix filter, so adjust replaces this starting 0.3 mix:
				// percent 30 gives 0.3 back, percent 80 gives 0.8.
				return look(context, new GPUImageAlphaBlendFilter(0.3f));
			case I_INKWELL:
				// The look is blended first and the result then grayscaled, so the texture's
				// colour is lost but its light and shade stay. adjust tests the group itself,
				// which matches no branch.
				return new GPUImageFilterGroup(Arrays.asList(
						look(context, new GPUImageSoftLightBlendFilter()), new GPUImageGrayscaleFilter()));
			case I_LORDKELVIN:
				return look(context, new GPUImageColorBurnBlendFilter());
			case I_NASHVILLE:
				return look(context, new GPUImageColorBlendFilter());
			case I_SUTRO:
				return look(context, new GPUImageDarkenBlendFilter());
			case I_VALENCIA:
				return look(context, new GPUImageSaturationBlendFilter());
			case I_WALDEN:
				return look(context, new GPUImageHueBlendFilter());
			case I_XPROII:
				return look(context, new GPUImageOverlayBlendFilter());
			// No current constant reaches this; the plain filter passes the image through
			// unchanged.
			default:
				return new GPUImageFilter();
		}
	}

	/**
	 * The exclusion blend and every I_* look share this one texture, so they differ only by blend
	 * class, plus grayscale for I_INKWELL.
	 */
	private static GPUImageFilter look(Context context, GPUImageTwoInputFilter filter) {
		return texture(context, filter, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
	}

	/**
	 * Attaches the decoded drawable as the filter's second input and returns that same filter so
	 * callers can return it directly.
	 */
	private static GPUImageFilter texture(Context context, GPUImageTwoInputFilter filter, int drawable) {
		filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawable));
		return filter;
	}

	/**
	 * Maps a 0-100 percent onto the filter's own parameter. Filters without one, and the lookup
	 * (whose list entry passes 0), are left as built.
	 */
	public static class FilterAdjuster {
		/**
		 * adjust changes this instance in place, so anyone holding the filter sees the new
		 * parameter at once.
		 */
		private final GPUImageFilter filter;

		public FilterAdjuster(GPUImageFilter filter) {
			this.filter = filter;
		}

		/**
		 * The percent is not clamped: 150 on saturation gives 0 + 2 × 150 / 100 = 3.0, beyond the
		 * 0 to 2 span.
		 */
		public void adjust(int percent) {
			// Only the first matching branch runs. The lookup, groups and blend filters other than
			// dissolve and alpha match none and keep what createFilter gave them.
			if (filter instanceof GPUImageSaturationFilter) {
				((GPUImageSaturationFilter) filter).setSaturation(range(percent, 0f, 2f));
			} else if (filter instanceof GPUImageSharpenFilter) {
				((GPUImageSharpenFilter) filter).setSharpness(range(percent, -4f, 4f));
			} else if (filter instanceof GPUImageHazeFilter) {
				((GPUImageHazeFilter) filter).setDistance(range(percent, -0.3f, 0.3f));
			} else if (filter instanceof GPUImageLevelsFilter) {
				((GPUImageLevelsFilter) filter).setMin(0f, range(percent, 0f, 1f), 1f);
			} else if (filter instanceof GPUImageVignetteFilter) {
				((GPUImageVignetteFilter) filter).setVignetteStart(range(percent, 0f, 1f));
			} else if (filter instanceof GPUImageRGBFilter) {
				((GPUImageRGBFilter) filter).setRed(range(percent, 0f, 1f));
			} else if (filter instanceof GPUImageMonochromeFilter) {
				((GPUImageMonochromeFilter) filter).setIntensity(range(percent, 0f, 1f));
			} else if (filter instanceof GPUImageExposureFilter) {
				((GPUImageExposureFilter) filter).setExposure(range(percent, -10f, 10f));
			} else if (filter instanceof GPUImageGammaFilter) {
				((GPUImageGammaFilter) filter).setGamma(range(percent, 0f, 3f));
			} else if (filter instanceof GPUImageEmbossFilter) {
				((GPUImageEmbossFilter) filter).setIntensity(range(percent, 0f, 4f));
			} else if (filter instanceof GPUImageMixBlendFilter) {
				((GPUImageMixBlendFilter) filter).setMix(range(percent, 0f, 1f));
			}
		}

		/**
		 * Linear from start at 0 to end at 100. Exposure at 75 gives -10 + 20 × 75 / 100 = 5.0,
		 * and haze at 50 gives 0.
		 */
		private static float range(int percent, float start, float end) {
			return start + (end - start) * percent / 100f;
		}
	}
}
