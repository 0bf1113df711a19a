/*
 * Base dialog that, while it is being built, removes the title bar, reads the screen size and
 * picks a size tier from the shorter screen side. It then starts a ResourceLoader whose listener
 * is a DialogListener bound to this dialog. Subclasses size their views with the scale field or
 * the two integer helpers, and dismiss releases the loader.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import com.telrelix.gamecenter.sdk.offline.resource.ResourceLoader;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

public class BaseDialog extends Dialog {
	/**
	 * 上下文对象
	 */
	protected Context context;
	/**
	 * 配置管理器
	 */
	protected ImageCache cm = null;
	/**
	 * 缩放比例
	 */
	protected float scale;
	/**
	 * 屏幕显示指标
	 */
	protected DisplayMetrics dm = null;
	/**
	 * 屏幕宽度
	 */
	protected int screenWidth;
	/**
	 * 屏幕高度
	 */
	protected int screenHeight;
	/**
	 * Set only in the constructor and released in dismiss.
	 */
	private ResourceLoader loader = null;

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		cm = ImageCache.getInstance(context);
		// 去掉标题栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		SdkLog.debug("BaseDialog", "width =" + screenWidth);
		SdkLog.debug("BaseDialog", "height =" + screenHeight);
		SdkLog.debug("BaseDialog", "dpi =" + dm.densityDpi);
		SdkLog.debug("BaseDialog", "density =" + dm.density);
		// The shorter side picks the tier: a 1080x1920 portrait screen gives 1.0, 1280x800
		// landscape gives 0.6, and 480x854 gives 0.4.
		if (screenWidth < screenHeight) {
			if (screenWidth >= 1000) {
				scale = 1.0f;
			} else if (screenWidth >= 720 && screenWidth < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		} else {
			if (screenHeight >= 1000) {
				scale = 1.0f;
			} else if (screenHeight >= 720 && screenHeight < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		}
		// 初始化资源加载器
		try {
			// Failures here are only printed. If the ResourceLoader constructor throws, loader
			// stays null and dismiss skips release.
			this.loader = new ResourceLoader(this.context);
			// 初始化监听器
			DialogListener dl = new DialogListener(this);
			this.loader.setListener(dl);
			// 初始化资源
			this.loader.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same tiers as scale but with integer math, so results truncate. For example, 25 on
	 * a 720-wide portrait screen gives 25*6/10 = 15, and on a 480-wide screen gives 10.
	 */
	protected final int scaleForScreen(int size) {
		int _size = size;
		if (screenWidth < screenHeight) {
			if (screenWidth < 1000) {
				if (screenWidth >= 720 && screenWidth < 1000) {
					_size = size * 6 / 10;
				} else {
					_size = size * 4 / 10;
				}
			}
		} else {
			if (screenHeight < 1000) {
				if (screenHeight >= 720 && screenHeight < 1000) {
					_size = size * 6 / 10;
				} else {
					_size = size * 4 / 10;
				}
			}
		}
		return _size;
	}

	/**
	 * Same as scaleForScreen except the lowest tier keeps half rather than four tenths, so 25 on a
	 * 480-wide screen gives 12.
	 */
	protected final int scaleForScreenHalf(int size) {
		int _size = size;
		if (screenWidth < screenHeight) {
			if (screenWidth < 1000) {
				if (screenWidth >= 720 && screenWidth < 1000) {
					_size = size * 6 / 10;
				} else {
					_size = size * 5 / 10;
				}
			}
		} else {
			if (screenHeight < 1000) {
				if (screenHeight >= 720 && screenHeight < 1000) {
					_size = size * 6 / 10;
				} else {
					_size = size * 5 / 10;
				}
			}
		}
		return _size;
	}

	/**
	 * 弹窗消失时释放资源
	 */
	@Override
	public void dismiss() {
		// The loader is released after the window closes, and release errors are only printed.
		super.dismiss();
		try {
			if (this.loader != null) {
				this.loader.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
