/*
 * Turns tagged JSON statistics into ModelFigure lists and renders those lists as module views
 * inside a LinearLayout. The handleBigData overloads each read one tagged JSON object, build a
 * figure of ModelFigureDetail entries and append it to the caller's list, while handleBigDataCar
 * builds a two-slice figure from one number. setFigure drops figures without details and picks a
 * FigureModuleBase subclass by type; it rebuilds its children only when the type sequence changes,
 * then passes each module its details. handleLineHor sorts and trims detail lists and keeps a row
 * of item views in step with them. A single eagerly built instance holds the shared palette, clip
 * drawables and layout params.
 */
package com.ss.yutubox.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigure;
import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.ViewItemBase;
import com.ss.yutubox.ui.module.FigureModuleBase;
import com.ss.yutubox.ui.module.ModuleType1;
import com.ss.yutubox.ui.module.ModuleType2;
import com.ss.yutubox.ui.module.ModuleType3;
import com.ss.yutubox.ui.module.ModuleType4;
import com.ss.yutubox.ui.module.ModuleType5;
import com.ss.yutubox.ui.module.ModuleTypeIsp;
import com.ss.yutubox.ui.module.ModuleTypeMap;
import com.ss.yutubox.utils.comparator.ComparatorBigToSmall;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.DateUtil;
import unnamed.DownloadCallback;
import unnamed.Downloader;
import unnamed.JsonUtil;

public class FigureUtil {

	/**
	 * Built during class initialisation, and the colors initialiser reads AppContext resources
	 * then, so the application context must be ready before any static method here is first
	 * called.
	 */
	private static final FigureUtil INSTANCE = new FigureUtil();
	private LinearLayout.LayoutParams paramsLayout;
	private LinearLayout.LayoutParams paramsItem;
	/**
	 * Label given to the merged last entry that sortBigToSmall creates when a list is cut down.
	 */
	private static final String TITLE_OTHER = "其他";

	/**
	 * Six colours, paired by position with clips, so getColor(i) and getClip(i) describe the same
	 * series.
	 */
	private int[] colors = new int[]{AppContext.getResources().getColor(R.color.color_g_3),
			AppContext.getResources().getColor(R.color.color_y_1),
			AppContext.getResources().getColor(R.color.color_p_1),
			AppContext.getResources().getColor(R.color.color_b_2),
			AppContext.getResources().getColor(R.color.color_b_1),
			AppContext.getResources().getColor(R.color.color_p_2),};


	private int[] clips = new int[]{R.drawable.clip_progress_g_3,
			R.drawable.clip_progress_y_1,
			R.drawable.clip_progress_p_1,
			R.drawable.clip_progress_b_2,
			R.drawable.clip_progress_b_1,
			R.drawable.clip_progress_p_2,};


	private FigureUtil() {
		paramsLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this gives each module a 20 px top gap. The one object is
		// shared by every caller of getModuleParams.
		paramsLayout.setMargins(0, 20, 0, 0);

		// Weight 1 spreads items evenly along the row; this same instance is set on every item
		// view handleLineHor creates.
		paramsItem = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	}

	public static int getClip(int index) {
		// Wraps with modulo, e.g. index 7 with six clips gives clips[1]; the index must not be
		// negative.
		return getInstance().clips[index % getInstance().clips.length];
	}

	public static int[] getClips() {
		// Returns the live array, so a caller's writes change later getClip results; getColors
		// behaves the same way.
		return getInstance().clips;
	}

	public static int getColor(int index) {
		return getInstance().colors[index % getInstance().colors.length];
	}

	public static int[] getColors() {
		return getInstance().colors;
	}

	public static FigureUtil getInstance() {
		return INSTANCE;
	}

	public static LinearLayout.LayoutParams getModuleParams() {
		return getInstance().paramsLayout;
	}

	/**
	 * Pairs details and children by position and stops at the shorter list, so extra children keep
	 * their old content and extra details are not shown. Every child must be a ViewItemBase for
	 * the cast to succeed.
	 */
	private static void handItemData(ArrayList<ModelFigureDetail> details, LinearLayout lineItems) {
		ModelFigureDetail detail;
		ViewItemBase itemBase;
		for (int i = 0; i < details.size() && i < lineItems.getChildCount(); i++) {
			itemBase = (ViewItemBase) lineItems.getChildAt(i);
			detail = details.get(i);
			itemBase.setTitle(detail.getName());
			itemBase.setColor(i);
			double p = detail.getPercent();
			String text = DateUtil.formatPercent(p);
			itemBase.setData(text, p);
		}
	}

	/**
	 * Uses the tag as the icon key as well, which ends in the type 11 path.
	 */
	static void handleBigData(ArrayList<ModelFigure> figures, JSONObject root, String tag) {
		handleBigData(figures, root, tag, tag);
	}

	static void handleBigData(ArrayList<ModelFigure> figures, JSONObject root, String tag, int type,String icon) {
		JSONObject jsonObject = JsonUtil.optJsonObject(root, tag, null);
		// Returns without adding a figure when the tag is missing or empty, or when the object
		// holds the car key, which handleBigDataCar reads from the root instead.
		if (jsonObject == null || jsonObject.length() == 0 || (jsonObject.has("有车"))) return;
		ArrayList<ModelFigureDetail> details = new ArrayList<>();
		ModelFigure figure = new ModelFigure();
		figure.setName("独立标签".equals(tag) ? "从事职业" : tag);
		figure.setType(type);
		figure.setDetail(details);
		figure.setIcon(icon);
		Iterator<String> it = jsonObject.keys();
		try {
			// Types 6 and 12 read a flat name-to-number map. Any type other than 6, 11 or 12 adds
			// a figure with no details, and setFigure drops such figures.
			switch (type) {
				case 6:
				case 12:
					while (it.hasNext()) {
						String key = it.next();
						if ("有车".equals(key)) continue;
						Object value = jsonObject.get(key);
						double percent;
						// Only Integer and Double values are kept; Long, String or nested values
						// are skipped.
						if (value instanceof Integer) {
							percent = ((Integer) value).intValue();
						} else if (value instanceof Double) {
							percent = ((Double) value).doubleValue();
						} else {
							continue;
						}
						ModelFigureDetail detail = new ModelFigureDetail();
						details.add(detail);
						detail.setName(key);
						detail.setPercent(percent);
					}
					break;
				// Each value must be an object with keys "0", "1" and "2"; if one is missing, a
				// JSONException jumps to the catch, and this figure is not added at all.
				case 11: {
					double max = 0;
					while (it.hasNext()) {
						String key = it.next();
						JSONObject child = jsonObject.getJSONObject(key);
						double dataAll = child.getDouble("0");
						double data = child.getDouble("1");
						String name = child.getString("2");
						if (!TextUtils.isEmpty(name)) {
							ModelFigureDetail detail = new ModelFigureDetail();
							details.add(detail);
							detail.setName(name);
							detail.setPercent(data);
							detail.set男(dataAll);
							// Values are cut to int before they are compared, so 37.9 counts as
							// 37.
							max = Math.max(max, (int) data);
							max = Math.max(max, (int) dataAll);
						}
					}
					// Sets a shared ceiling 20 above the largest value, capped at 100; e.g. 37
					// gives 3.7, then 5.7, then 57, and 95 gives 115, which is capped to 100.
					max = max / 10f;
					max = max + 2;
					max = Math.min(max * 10, 100);
					for (ModelFigureDetail detail : details) {
						detail.set女(max);
					}
				}
				break;
				default:
					break;
			}
			// Reached only when parsing raised no exception, so a partly parsed figure is never
			// added.
			figures.add(figure);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no type given, the type is 11.
	 */
	static void handleBigData(ArrayList<ModelFigure> figures, JSONObject root, String tag, String icon) {
		handleBigData(figures, root, tag, 11, icon);
	}

	static void handleBigDataCar(ArrayList<ModelFigure> figures, JSONObject root) {
		// Needs the key on the root object itself, the same key that handleBigData skips.
		if (!root.has("有车")) return;
		double car = 0;
		try {
			Object o = root.get("有车");
			// Long or other Number values count as 0, which then yields no figure.
			if (o instanceof Number) {
				if (o instanceof Integer) {
					car = ((Integer) o).intValue();
				} else if (o instanceof Double) {
					car = ((Double) o).doubleValue();
				} else {
					car = 0;
				}
			} else {
				car = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Needs a value strictly between 0 and 100; e.g. 30 gives slices of 30 and 70, while 0 or
		// 100 would leave one slice empty.
		if (car <= 0 || car >= 100) return;
		ArrayList<ModelFigureDetail> details = new ArrayList<>();
		ModelFigure figure = new ModelFigure();
		figure.setName("是否有车");
		// Type 2 has no case of its own in setFigure, so it gets the default ModuleType2.
		figure.setType(2);
		figure.setIcon("car");
		figure.setDetail(details);

		ModelFigureDetail detail;
		detail = new ModelFigureDetail();
		details.add(detail);
		detail.setName("有车" + "一族");
		detail.setPercent(car);

		detail = new ModelFigureDetail();
		details.add(detail);
		detail.setName("无车" + "一族");
		detail.setPercent(100 - car);
		figures.add(figure);
	}

	public static void handleLineHor(Context context, ArrayList<ModelFigureDetail> details, LinearLayout lineItems, int max, boolean needSort, Class<? extends LinearLayout> clazz, boolean layoutParams) {
		if (needSort) {
			getInstance().sortBigToSmall(details, max);
		}
		Constructor c = null;
		try {
			// The item class must have a constructor taking a Context; without one, no views are
			// built and only the existing children get data.
			c = clazz.getDeclaredConstructor(Context.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (c != null) {
			// Lets a non-public constructor be called too.
			c.setAccessible(true);
			int size = details.size();
			// Existing children are kept when their count already equals size, or when both size
			// and count are at least max. E.g. with max 5, size 8 and count 5 keep the five views;
			// size 4 and count 5 rebuild four.
			int count = lineItems.getChildCount();
			// Rebuild the item views only when the existing ones cannot be reused
			if (size != count && (size < max || count < max)) {
				lineItems.removeAllViews();
				// Builds at most max views; a view that fails to construct is skipped, and
				// handItemData copes with the shorter row.
				for (int i = 0; i < size && i < max; i++) {
					try {
						LinearLayout obj = (LinearLayout) c.newInstance(context);
						if (layoutParams) obj.setLayoutParams(getInstance().paramsItem);
						lineItems.addView(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		handItemData(details, lineItems);
	}

	/**
	 * Maps the icon key to a bundled mipmap, keeping the mobile brand icon for an empty or unknown
	 * key. When the key is an http URL, that built-in icon stays in place until a cached or
	 * downloaded bitmap replaces it.
	 */
	private static void handlerIcon(String iconResource, final FigureModuleBase figureModule) {
		int iconImage = R.mipmap.ic_home_page_mobile_brand;
		if (!TextUtils.isEmpty(iconResource)) {
			switch (iconResource) {
				case "occupation":
					iconImage = R.mipmap.ic_big_career_information;
					break;
				case "hobby":
					iconImage = R.mipmap.ic_big_data_hobby_characteristics;
					break;
				case "isp":
					iconImage = R.mipmap.ic_home_page_operator;
					break;
				case "age":
					iconImage = R.mipmap.ic_home_page_age_segmentation;
					break;
				case "consume":
					iconImage = R.mipmap.ic_home_page_consumption_level;
					break;
				case "sex":
					iconImage = R.mipmap.ic_home_page_male_to_female_ratio;
					break;
				case "city":
				case "province":
					iconImage = R.mipmap.ic_home_page_origin;
					break;
				case "app":
					iconImage = R.mipmap.ic_big_data_mobile_applications;
					break;
				case "video":
					iconImage = R.mipmap.ic_big_data_video_applications;
					break;
				case "game":
					iconImage = R.mipmap.ic_big_data_game_applications;
					break;
				case "camera":
				case "摄影图像":
					iconImage = R.mipmap.ic_big_data_photographic_applications;
					break;
				case "food":
					iconImage = R.mipmap.ic_big_data_food_and_beverage;
					break;
				case "finance":
				case "金融理财":
					iconImage = R.mipmap.ic_big_data_financial_management;
					break;
				case "car":
					iconImage = R.mipmap.ic_big_data_is_there_a_car_or_not;
					break;
				case "business":
				case "网上购物":
					iconImage = R.mipmap.ic_big_data_local_business_circle;
					break;
				case "travel":
				case "旅游出行":
					iconImage = R.mipmap.ic_big_data_tourism_trip;
					break;
				case "live":
					iconImage = R.mipmap.ic_big_data_residence;
					break;
				case "work":
				case "办公商务":
					iconImage = R.mipmap.ic_big_data_work_diagram;
					break;
				case "生活休闲":
					iconImage = R.mipmap.ic_big_data_life_and_leisure;
					break;
				case "新闻阅读":
					iconImage = R.mipmap.ic_big_data_news_reading;
					break;
				case "通讯社交":
					iconImage = R.mipmap.ic_big_data_communication_social;
					break;
				case "考试学习":
					iconImage = R.mipmap.ic_big_data_examination_learning;
					break;
				case "健康运动":
					iconImage = R.mipmap.ic_big_data_health_movement;
					break;
				case "育儿亲子":
					iconImage = R.mipmap.ic_big_data_parentage;
					break;
			}
		}
		figureModule.setIcon(iconImage);
		if (CommonUtils.isHttpUrl(iconResource)) {
			File filesDir = AppContext.getContext().getFilesDir();
			// The URL text itself becomes a relative path under filesDir; if the path resolves
			// outside filesDir, the method returns and keeps the built-in icon.
			File icon = new File(filesDir, iconResource);
			if (!isInsideDir(filesDir, icon)) return;
			// A cached file that decodes is used at once; otherwise the file is downloaded to the
			// same path and applied on success, and a failed download keeps the built-in icon.
			if (!setIcon(icon, figureModule)) {
				Downloader.downloadWithRetrofit(iconResource, icon.getAbsolutePath(), new DownloadCallback() {
					@Override
					public void onSuccess(String filePath) {
						setIcon(new File(filePath), figureModule);
					}

					@Override
					public void onFail(String msg) {

					}
				});
			}
		}
	}

	/**
	 * Canonical paths resolve ".." segments and links. Adding the separator stops a sibling such
	 * as "files2" matching "files", and the directory itself does not count as inside. An
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns true only when the file exists and decodes to a bitmap; on false the caller starts a
	 * download.
	 */
	private static boolean setIcon(File icon, FigureModuleBase figureModule) {
		if (icon.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(icon.getAbsolutePath());
			if (bitmap != null) {
				figureModule.setIcon(bitmap);
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorts with ComparatorBigToSmall, then keeps the first max-1 entries and turns the entry at
	 * max-1 into the other entry, worth 100 minus their sum. E.g. 40, 25, 15, 10, 6, 4 with max 4
	 * become 40, 25, 15 and 20 labelled TITLE_OTHER. The list and its objects are changed in
	 * place, and max must be at least 1 when the list is longer.
	 */
	private void sortBigToSmall(ArrayList<ModelFigureDetail> details, int max) {
		int size = details.size();
		Collections.sort(details, ComparatorBigToSmall.getInstance());
		if (size > max) {
			int i;
			double other = 0;
			for (i = 0; i < max - 1; i++) {
				other += details.get(i).getPercent();
			}
			ModelFigureDetail last = details.get(max - 1);
			last.setPercent(100 - other);
			last.setName(TITLE_OTHER);
			for (i = 0; i < size - max; i++) {
				details.remove(details.size() - 1);
			}
		}
	}

	/**
	 * Hides the module and returns false for null or empty data. Otherwise it removes figures
	 * without details from the caller's list, which can leave nothing while the module stays
	 * visible and true is returned.
	 */
	public boolean setFigure(final ArrayList<ModelFigure> data, LinearLayout module, Activity activity) {
		boolean result = true;
		if (data == null || data.isEmpty()) {
			module.setVisibility(View.GONE);
			result = false;
		} else {
			module.setVisibility(View.VISIBLE);
			int i;
			int max;
			for (i = 0; i < data.size(); i++) {
				ModelFigure figure = data.get(i);
				if (figure.getDetail() == null || figure.getDetail().isEmpty()) {
					// Steps back one place so the element that moved into slot i after the removal
					// is checked too.
					data.remove(i);
					i--;
				}
			}
			StringBuilder b = new StringBuilder();
			max = data.size();
			String key;
			for (i = 0; i < max; i++) {
				// Concatenates the types into a key that is compared with the key stored on the
				// last call; when they match, the children are reused and their titles and icons
				// are not set again.
				key = String.valueOf(data.get(i).getType());
				b.append(key);
			}
			key = b.toString();
			if (!key.equals(module.getTag())) {
				module.removeAllViews();
				for (i = 0; i < max; i++) {
					FigureModuleBase figureModule;
					ModelFigure figure = data.get(i);
					switch (figure.getType()) {
						case 1:
							// An exact name match picks the ISP module instead of ModuleType1.
							if ("运营商".equals(figure.getName())) {
								figureModule = new ModuleTypeIsp(activity);
							} else {
								figureModule = new ModuleType1(activity);
							}
							break;
						case 3:
							figureModule = new ModuleType3(activity);
							break;
						case 4:
							figureModule = new ModuleType4(activity);
							break;
						case 5:
						case 7:
							// Types 5 and 7 pass 6 as the last ModuleType2 argument and type 6
							// passes 60; the default case passes false and 60.
							figureModule = new ModuleType2(activity, true, 6);
							break;
						case 6:
							figureModule = new ModuleType2(activity, true, 60);
							break;
						case 11:
							figureModule = new ModuleType5(activity);
							break;
						case 12:
							figureModule = new ModuleTypeMap(activity);
							break;
						default:
							figureModule = new ModuleType2(activity, false, 60);
							break;
					}
					// The data loop below reads the module back from each child's tag, so getView
					// must return a view tagged with its FigureModuleBase.
					module.addView(figureModule.getView());
					String iconResource = figure.getIcon();
					figureModule.setTitle(figure.getName());
					handlerIcon(iconResource, figureModule);
				}
			}
			// Stores the key so a later call with the same type sequence skips the rebuild.
			module.setTag(key);
			for (i = 0; i < max; i++) {
				ModelFigure figure = data.get(i);
				// Child i matches figure i because the children were added in data order under the
				// same type sequence.
				FigureModuleBase figureModule = (FigureModuleBase) module.getChildAt(i).getTag();
				figureModule.setData(figure.getDetail());
			}
		}
		return result;
	}

}
