/*
 * Shows a home screen with a pull-to-refresh list of goods laid out two per row, under a header
 * that holds a rotating banner gallery and eight shortcut buttons. onCreate binds the views,
 * starts a LoadGoodsTask for the URL that buildListUrl derives from listType and categoryIndex,
 * and initBanner adds the header, starts a LoadBannerTask and a repeating banner timer. Both tasks
 * fetch JSON in the background, parse it into item lists and, back on the UI thread, replace the
 * goods or banners field and notify the matching adapter. Category changes and pull-to-refresh
 * start a new goods load only when the previous task is not running. Clicks on goods cells and
 * header buttons launch other activities through intents that carry url, title and type extras.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.fjiukuaijiu.model.BannerItem;
import com.ixmerex.fjiukuaijiu.model.GoodsItem;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;
import com.ixmerex.fjiukuaijiu.util.CategoryConfig;
import com.ixmerex.fjiukuaijiu.util.DisplayUtil;
import com.ixmerex.fjiukuaijiu.util.NetworkUtil;
import com.ixmerex.fjiukuaijiu.view.PageIndicatorView;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshBase;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Pull-to-refresh wrapper; its refreshableView is the inner ListView that receives the banner
	 * header in initBanner.
	 */
	PullToRefreshListView listView;

	private GoodsAdapter goodsAdapter;

	/**
	 * Selects the URL family in buildListUrl: 1 and 2 each have their own URLs, and any other
	 * value yields an empty URL.
	 */
	private int listType = 1;
	/**
	 * Replaced as a whole by showGoods; GoodsAdapter reads it two items per row, so it must only
	 * be swapped on the UI thread.
	 */
	private List<GoodsItem> goods = new ArrayList<GoodsItem>();
	/**
	 * Most recently started goods task; setCategory and onRefresh start a new one only while this
	 * one is not RUNNING.
	 */
	private LoadGoodsTask loadGoodsTask = null;
	private ProgressBar loadingBar;

	/**
	 * Set by fetchGoods from the online config key num_id; when true, promoItem is put at the head
	 * of the next goods list.
	 */
	private boolean hasPromo = false;

	ImageView backTopButton;

	// 头部视图
	private ImageView topImage;

	/**
	 * Index into CategoryConfig.categoryIds used by buildListUrl; values 0 to 11 also pick the
	 * category icon in setCategory.
	 */
	private int categoryIndex;

	private ImageView categoryIcon;

	// 广告
	private BannerAdapter bannerAdapter;

	/**
	 * Task scheduled on its own Timer by initBanner and cancelled in onDestroy.
	 */
	private TimerTask bannerTimer;

	/**
	 * Replaced by showBanners only when a fetch returns a non-empty list; BannerAdapter cycles
	 * through it by modulo.
	 */
	List<BannerItem> banners = new ArrayList<BannerItem>();

	private LinearLayout leftLayout;

	ImageView openButton;
	/**
	 * Promotion item built from online config values in fetchGoods; it is only added to a list
	 * while hasPromo is true.
	 */
	private GoodsItem promoItem;

	// banner 图片轮播
	Gallery focusGallery;

	PageIndicatorView pageIndicator;

	Handler handler = new MainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		listView = (PullToRefreshListView) findViewById(R.id.gridView1);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		// 初始化各视图
		initViews();
		// 友盟显示促销数据
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		// The task's results arrive through onPostExecute on the UI thread after onCreate has
		// returned, so the adapter is attached to listView by the time showGoods notifies it.
		goodsAdapter = new GoodsAdapter();
		loadGoodsTask = new LoadGoodsTask();
		loadGoodsTask.execute(new String[] { buildListUrl() });
		listView.setLoadingDrawable(getResources().getDrawable(R.drawable.nloading));
		listView.setAdapter(goodsAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnScrollListener(new ListScrollListener(this));
		// 顶部广告处理操作
		initBanner();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.image);
		topImage.setOnClickListener(new ImageClickListener(this));
		categoryIcon = (ImageView) findViewById(R.id.image_left);
		leftLayout = (LinearLayout) findViewById(R.id.ll_left);
		leftLayout.setOnClickListener(new LeftLayoutClickListener(this));
		backTopButton = (ImageView) findViewById(R.id.back_top);
		backTopButton.setOnClickListener(new BackTopClickListener(this));
		openButton = (ImageView) findViewById(R.id.dakai);
		openButton.setOnClickListener(new OpenClickListener(this));
	}

	/**
	 * 设置分类
	 */
	public void setCategory(int index) {
		// Stored before buildListUrl runs, because the URL reads categoryIndex; if a load is still
		// running no reload starts, yet the icon below still changes.
		categoryIndex = index;
		if (loadGoodsTask != null
				&& loadGoodsTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadGoodsTask = new LoadGoodsTask();
			loadGoodsTask.execute(new String[] { buildListUrl() });
		}
		// Indexes 0 to 11 each map to one icon; any other index leaves the current icon unchanged.
		switch (index) {
		case 0:
			categoryIcon.setImageResource(R.drawable.all_home_btn);
			break;
		case 1:
			categoryIcon.setImageResource(R.drawable.week_home_btn);
			break;
		case 2:
			categoryIcon.setImageResource(R.drawable.phone_home_btn);
			break;
		case 3:
			categoryIcon.setImageResource(R.drawable.woman_home_btn);
			break;
		case 4:
			categoryIcon.setImageResource(R.drawable.man_home_btn);
			break;
		case 5:
			categoryIcon.setImageResource(R.drawable.family_home_btn);
			break;
		case 6:
			categoryIcon.setImageResource(R.drawable.mother_home_btn);
			break;
		case 7:
			categoryIcon.setImageResource(R.drawable.shoe_home_btn);
			break;
		case 8:
			categoryIcon.setImageResource(R.drawable.acc_home_btn);
			break;
		case 9:
			categoryIcon.setImageResource(R.drawable.beauty_home_btn);
			break;
		case 10:
			categoryIcon.setImageResource(R.drawable.food_home_btn);
			break;
		case 11:
			categoryIcon.setImageResource(R.drawable.other_home_btn);
			break;
		}
		TabMainActivity.instance.onCategorySelected();
	}

	/**
	 * 第一个广告
	 */
	private void initBanner() {
		// The timer is started only while bannerTimer is null, firing immediately and then every
		// 5000 ms until onDestroy cancels it.
		if (bannerTimer == null) {
			bannerTimer = new BannerTask(this);
			new Timer().schedule(bannerTimer, 0, 5000);
		}

		// add focus add into header view
		View bannerView = getLayoutInflater()
				.inflate(R.layout.lunbo_view, null);

		bannerAdapter = new BannerAdapter(this);

		pageIndicator = (PageIndicatorView) bannerView
				.findViewById(R.id.pointer);

		focusGallery = (Gallery) bannerView.findViewById(R.id.focus_gallery);
		focusGallery.setSoundEffectsEnabled(false);
		// Scales a 240-high banner designed for a 640-wide screen: a 1080-pixel screen gives 240 *
		// 1.6875 = 405 pixels.
		float height = 240.0F * (DisplayUtil.screenWidth / 640.0F);
		((RelativeLayout) bannerView.findViewById(R.id.gallery_parent))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int) height));
		focusGallery.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, (int) height));
		// pageIndicator
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, (int) height);
		// Pushes the indicator down to the bottom 30 pixels of the banner, for example a top
		// margin of 375 when the height is 405.
		lp.setMargins(0, (int) height - 30, 0, 0);
		pageIndicator.setLayoutParams(lp);

		focusGallery.setAdapter(this.bannerAdapter);
		focusGallery.setOnItemSelectedListener(new BannerSelectedListener(this));
		focusGallery.setOnItemClickListener(new MainItemClickListener(this));
		// Banners load independently of the goods task; until the result arrives BannerAdapter has
		// nothing to show.
		new LoadBannerTask()
				.execute(new String[] { "http://cloud.vendor-one.example/yunying/spzt.php?id=9&app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android" });
		// 初始化八个按钮
		ImageView btn1 = (ImageView) bannerView.findViewById(R.id.btn1);
		ImageView btn2 = (ImageView) bannerView.findViewById(R.id.btn2);
		ImageView btn3 = (ImageView) bannerView.findViewById(R.id.btn3);
		ImageView btn4 = (ImageView) bannerView.findViewById(R.id.btn4);
		ImageView btn5 = (ImageView) bannerView.findViewById(R.id.btn5);
		ImageView btn6 = (ImageView) bannerView.findViewById(R.id.btn6);
		ImageView btn7 = (ImageView) bannerView.findViewById(R.id.btn7);
		ImageView btn8 = (ImageView) bannerView.findViewById(R.id.btn8);
		// All eight buttons share this activity's onClick, which tells them apart by view id.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		// Adding the banner layout as a list header makes it scroll away together with the goods
		// rows.
		this.listView.refreshableView.addHeaderView(bannerView);
	}

	/**
	 * banner广告业
	 */
	class BannerAdapter extends BaseAdapter {

		/**
		 * Used only to get a LayoutInflater when a banner view must be created.
		 */
		private Context context;

		public BannerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// A huge count lets the gallery scroll on in either direction; each position is folded
			// onto the real banners by modulo.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			int size = banners.size();
			// Returns null while no banners have loaded; otherwise, for example with 3 banners,
			// position 7 maps to banners.get(1).
			if (size == 0) {
				return null;
			}
			return banners.get(position % size);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 确定内容
			int bannerLen = banners.size();
			BannerItem bannerItem = null;
			// With no banners yet, bannerItem stays null and the view is returned without an
			// image.
			if (bannerLen != 0) {
				int index = position % bannerLen;
				bannerItem = banners.get(index);
			}

			// 创建视图
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(this.context);
				convertView = inflater.inflate(R.layout.focus, null);
			}
			// 设置图片
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.focus_img);
			if (bannerItem != null) {
				// A local banner stores a drawable resource id as a decimal string, which parseInt
				// turns back into an int.
				if (bannerItem.isLocalImage())
					imageView.setImageResource(Integer.parseInt(bannerItem.getImage()));
				else {
					// Remote banners are fetched and cached by the Universal Image Loader
					// singleton, which sets the image asynchronously.
					ImageLoader.getInstance().displayImage(bannerItem.getImage(),
							imageView);
				}

			}

			return convertView;
		}
	}

	class LoadBannerTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Returns null when there is no network, when the content is empty or null, or when the
		 * download throws IOException; a parse failure returns the list built so far.
		 */
		protected List<BannerItem> fetchBanners(String... urls) {
			List<BannerItem> result = null;
			String json = "";
			if (NetworkUtil.isNetworkAvailable(MainActivity.this)) {
				try {
					// When no network is available this is skipped, json stays empty, and the
					// empty check below leaves result null.
					json = NetworkUtil.getContent(urls[0]);
				} catch (IOException e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					return result;
				}
			}

			System.out.println("parameters:" + urls[0]);

			if (json != null) {
				try {
					if (!"".equals(json)) {
						JSONObject root = new JSONObject(json);
						JSONArray dataArray = root
								.optJSONArray("data");

						// If the response has no data array, dataArray is null, the loop throws,
						// and the catch returns this still-empty list.
						result = new ArrayList<BannerItem>();
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject dataJsonObj = dataArray.getJSONObject(i);
							if (null != dataJsonObj) {
								BannerItem bi = new BannerItem();
								if (dataJsonObj.has("iphoneimg")) {
									bi.setImage(dataJsonObj.getString("iphoneimg"));
								}
								if (dataJsonObj.has("title"))
									bi.setTitle(dataJsonObj.getString("title"));
								if (dataJsonObj.has("target"))
									bi.setTarget(dataJsonObj.getString("target"));
								if (dataJsonObj.has("link"))
									bi.setLink(dataJsonObj.getString("link"));
								// Entries whose image string is empty are dropped, so each banner
								// kept has something to display.
								if (!bi.getImage().equals("")) {
									result.add(bi);
								}
							}
						}

						System.out.println("--> 解析成功");
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
					return result;
				} catch (Exception e2) {
					e2.printStackTrace();
					return result;
				}
			} else {
				return null;
			}

			return result;
		}

		protected void showBanners(List<BannerItem> list) {
			// A null or empty result keeps the banners already on screen; a new list resets the
			// indicator to page 0 of list.size() pages.
			if ((list != null)&& (list.size() > 0)) {
				banners = list;
				bannerAdapter.notifyDataSetChanged();
				pageIndicator.setTotalPage(list.size());
				pageIndicator.setCurrentPage(0);
			}
			super.onPostExecute(list);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// execute was given a String[], which Java passes as the varargs array itself, so this
			// cast succeeds.
			return fetchBanners((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showBanners((List<BannerItem>) result);
		}
	}

	class LoadGoodsTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the spinner appears as soon as a
			// load starts.
			loadingBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... urls) {
			return fetchGoods((String[]) urls);
		}

		@Override
		protected void onPostExecute(Object result) {
			showGoods((List<GoodsItem>) result);
		}

		protected void showGoods(List<GoodsItem> list) {
			// Hides the spinner and ends the pull-to-refresh animation on every completion,
			// including failures that return null.
			loadingBar.setVisibility(View.GONE);
			listView.onRefreshComplete();
			// A null list keeps the goods already shown; a new list resets the scroll to the top
			// and hides both floating buttons.
			if (null != list) {
				goods = list;
				goodsAdapter.notifyDataSetInvalidated();
				listView.refreshableView.setSelection(0);
				backTopButton.setVisibility(View.GONE);
				openButton.setVisibility(View.GONE);
			}
			super.onPostExecute(list);
		}

		/**
		 * 解析商品
		 */
		protected List<GoodsItem> fetchGoods(String... urls) {
			List<GoodsItem> result = null;
			String json = "";
			if (NetworkUtil.isNetworkAvailable(MainActivity.this)) {
				try {
					// The promotion fields are read only after a successful download; an empty
					// num_id turns the promotion off for this load.
					json = NetworkUtil.getContent(urls[0]);
					if (MobclickAgent.getConfigParams(
							getApplicationContext(), "num_id").equals("")) {
						hasPromo = false;
					} else {
						promoItem = new GoodsItem();
						promoItem.setNumIid(MobclickAgent.getConfigParams(
								getApplicationContext(), "num_id"));
						promoItem.setDiscount(MobclickAgent.getConfigParams(
								getApplicationContext(), "discount"));
						promoItem.setNowPrice(MobclickAgent.getConfigParams(
								getApplicationContext(), "now_price"));
						promoItem.setOriginPrice(MobclickAgent.getConfigParams(
								getApplicationContext(), "old_price"));
						promoItem.setPicUrl(MobclickAgent.getConfigParams(
								getApplicationContext(), "picture"));
						promoItem.setTitle(MobclickAgent.getConfigParams(
								getApplicationContext(), "title"));
						// A fixed love count of 2 makes GoodsAdapter show (15 + 2) * 38 = 646 for
						// the promotion.
						promoItem.setTotalLoveNumber("2");
						hasPromo = true;
					}
				} catch (IOException e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					// On IOException result is still null, so showGoods keeps the previous list.
					return result;
				}
			}
			System.out.println("parameters:" + urls[0]);
			if (null != json) {
				try {
					if (!"".equals(json)) {
						JSONObject root = new JSONObject(json);
						JSONArray array = root
								.optJSONArray("list");
						// The list is created before parsing items, so a JSON error or a missing
						// list array still yields a list holding at least the promotion, if any.
						result = new ArrayList<GoodsItem>();
						// 判断是不是第0页有没有促销显示
						if (hasPromo) {
							// Placed first so the promotion fills the left cell of the top row.
							result.add(promoItem);
						}
						// getString throws when a key is missing; the catch below then leaves the
						// items parsed before the failure, so an error at item 3 keeps items 0 to
						// 2 plus any promotion.
						for (int i = 0; i < array.length(); i++) {
							JSONObject itemJson = array
									.getJSONObject(i);
							if (null != itemJson) {
								GoodsItem item = new GoodsItem();
								item.setNumIid(itemJson
										.getString("num_iid"));
								item.setTitle(itemJson
										.getString("title"));
								item.setPicUrl(itemJson
										.getString("pic_url"));
								item.setNowPrice(itemJson
										.getString("now_price"));
								item.setOriginPrice(itemJson
										.getString("origin_price"));
								item.setDiscount(itemJson
										.getString("discount"));
								item
										.setStartDiscount(itemJson
												.getString("start_discount"));
								item.setIsOnsale(itemJson
										.getString("is_onsale"));
								item
										.setTotalLoveNumber(itemJson
												.getString("total_love_number"));
								result.add(item);
							}
						}
						System.out.println("--> 解析成功");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			} else {
				return null;
			}
			return result;
		}
	}

	/**
	 * 构建url 路径
	 */
	private String buildListUrl() {
		// Stays empty when listType is neither 1 nor 2.
		String url = "";
		System.out.println("type:" + listType);
		if (listType == 1) {
			// A category id of "-1" selects a ranking URL with no cid; any other id is appended as
			// the cid parameter, so categoryIndex must be a valid index into categoryIds.
			if (CategoryConfig.categoryIds[categoryIndex].equals("-1")) {
				url = "http://deals.vendor-two.example/lws/model/paiming.php?lei=jkj";
			} else
				url = "http://list.vendor-three.example/jkjby/view/list_api.php?cid="
						+ CategoryConfig.categoryIds[categoryIndex];
		} else if (listType == 2) {
			if (CategoryConfig.categoryIds[categoryIndex].equals("-1")) {
				url = "http://deals.vendor-two.example/lws/model/paiming.php?lei=sui";
			} else
				url = "http://list.vendor-three.example/jkjby/view/tmzk19_9_api.php?cid="
						+ CategoryConfig.categoryIds[categoryIndex];
		}
		return url;
	}

	@Override
	public void onClick(View v) {
		// One intent per click; buttons 1 to 4 open WebViewActivity with type 1, button 5 opens
		// ChaoZhiActivity with only a title, and buttons 6 to 8 open MainActivity2 with types 1, 2
		// and 3.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn1:
			intent
					.putExtra(
							"url",
							"http://deals.vendor-two.example/lws/view/zhe_miaoyiyan.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&brand=");
			intent.putExtra("title", "限时购");
			intent.putExtra("type", 1);
			intent.setClass(this, WebViewActivity.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn2:
			intent
					.putExtra(
							"url",
							"http://deals.vendor-two.example/lws/view/shouji_tong.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&brand=");
			intent.putExtra("title", "充值");
			intent.putExtra("type", 1);
			intent.setClass(this, WebViewActivity.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn3:
			intent
					.putExtra(
							"url",
							"http://deals.vendor-three.example/lws/view/vendor_shop.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&brand=");
			intent.putExtra("title", "生活街");
			intent.putExtra("type", 1);
			intent.setClass(this, WebViewActivity.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn4:
			intent
					.putExtra("url",
							"http://caipiao.m.taobao.com/lottery/h5/app.html?mode=hybrid");
			intent.putExtra("title", "彩票");
			intent.putExtra("type", 1);
			intent.setClass(this, WebViewActivity.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn5:
			intent.putExtra("title", "值得买");
			intent.setClass(this, ChaoZhiActivity.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn6:
			intent
					.putExtra(
							"url",
							"http://deals.vendor-two.example/lws/model/paiming.php?lei=jkj&app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&brand=");
			intent.putExtra("title", "大家都在买");
			intent.putExtra("type", 1);
			intent.setClass(this, MainActivity2.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn7:
			intent.putExtra("url",
					"http://list.vendor-three.example/jkjby/view/tomorrow_api.php");
			intent.putExtra("title", "明日抢");
			intent.putExtra("type", 2);
			intent.setClass(this, MainActivity2.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		case R.id.btn8:
			String[] arr = getResources().getStringArray(R.array.suiji);
			// Math.random() is in [0, 1), so the index stays within the array: with 5 keywords,
			// 0.99 gives index 4.
			int index = (int) (Math.random() * arr.length);
			String keyword = arr[index];
			String url = "";
			try {
				// The keyword is URL-encoded as UTF-8; if that throws, url stays empty and the
				// activity is still started with it.
				url = "http://list.vendor-three.example/jkjby/view/tmzk_api.php?sort=s&keyword="
						+ URLEncoder.encode(keyword, "UTF-8") + "&price=0,99999";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			intent.putExtra("url", url);
			intent.putExtra("title", keyword);
			intent.putExtra("type", 3);
			intent.setClass(this, MainActivity2.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		// When a load is already running nothing new starts; that running task's showGoods still
		// calls onRefreshComplete and clears the pull indicator.
		if (this.loadGoodsTask != null && loadGoodsTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadGoodsTask = new LoadGoodsTask();
			loadGoodsTask.execute(new String[] { buildListUrl() });
		}
	}

	@Override
	public void onLoadMore(PullToRefreshBase<ListView> view) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so analytics sessions follow the activity's
		// foreground time.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner timer would otherwise keep firing and holding this screen.
		bannerTimer.cancel();
	}

	/**
	 * 适配器显示商品
	 */
	class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One row holds two goods, so the row count is the size divided by 2 rounded up: 5
			// goods give 3 rows, 4 goods give 2.
			if (goods.size() % 2 == 0)
				return (goods.size() / 2);
			else {
				return (1 + goods.size() / 2);
			}

		}

		@Override
		public Object getItem(int position) {
			return goods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every field and click listener below is set again on each bind
			// rather than only when the row is inflated.
			ViewHolder holder = null;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.zhuye_item2,
						null);
				holder = new ViewHolder();
				holder.leftRoot = (RelativeLayout) convertView
						.findViewById(R.id.rl);
				holder.rightRoot = (RelativeLayout) convertView
						.findViewById(R.id.rl2);// 第二个选项

				holder.leftImage = (ImageView) convertView
						.findViewById(R.id.image);
				holder.leftSimilar = (ImageView) convertView
						.findViewById(R.id.xiangsi);
				holder.leftTitle = (TextView) convertView.findViewById(R.id.title);
				holder.leftPrice = (TextView) convertView
						.findViewById(R.id.now_price);
				holder.leftOrigin = (TextView) convertView
						.findViewById(R.id.origin_price);
				holder.leftLove = (TextView) convertView
						.findViewById(R.id.love_num);

				holder.rightImage = (ImageView) convertView
						.findViewById(R.id.image2);
				holder.rightSimilar = (ImageView) convertView
						.findViewById(R.id.xiangsi2);
				holder.rightTitle = (TextView) convertView
						.findViewById(R.id.title2);
				holder.rightPrice = (TextView) convertView
						.findViewById(R.id.now_price2);
				holder.rightOrigin = (TextView) convertView
						.findViewById(R.id.origin_price2);
				holder.rightLove = (TextView) convertView
						.findViewById(R.id.love_num2);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 第一个格子的数据
			GoodsItem leftItem = goods.get(2 * position);// 第n组的第一个商品数据
			holder.leftRoot.setOnClickListener(new ItemClickListener(
					leftItem));
			holder.leftTitle.setText("【" + leftItem.getDiscount()
					+ "折】" + leftItem.getTitle());
			holder.leftPrice
					.setText("￥" + leftItem.getNowPrice());
			
			// Marks the original price with a strike-through line to set it apart from the current
			// price.
			holder.leftOrigin.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.leftOrigin.setText("￥"
					+ leftItem.getOriginPrice());
			// Displays (15 + love count) * 38, so a count of "10" shows 950; a non-numeric count
			// makes Integer.valueOf throw NumberFormatException.
			holder.leftLove.setText(""
					+ (15 + Integer.valueOf(leftItem.getTotalLoveNumber())) * 38);
			// The image URL is the item's picUrl with a fixed size suffix appended.
			ImageLoader.getInstance().displayImage((leftItem.getPicUrl()+"_310x310.jpg"), holder.leftImage);
			holder.leftSimilar
					.setOnClickListener(new SimilarClickListener(
							leftItem.getNumIid(), leftItem
									.getPicUrl(), leftItem.getNowPrice()));

			// 第二个格子的数据
			if (2 * position + 1 < goods.size()) {
				holder.rightRoot.setVisibility(View.VISIBLE);
				GoodsItem rightItem = goods.get(2 * position + 1);
				holder.rightRoot.setOnClickListener(new ItemClickListener(
						rightItem));
				holder.rightTitle.setText("【" + rightItem.getDiscount()
						+ "折】" + rightItem.getTitle());
				holder.rightPrice.setText("￥"
						+ rightItem.getNowPrice());
				
				holder.rightOrigin.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				holder.rightOrigin.setText("￥"
						+ rightItem.getOriginPrice());
				holder.rightLove.setText(""
						+ (15 + Integer.valueOf(rightItem.getTotalLoveNumber()))
						* 38);
				ImageLoader.getInstance().displayImage((rightItem.getPicUrl()+"_310x310.jpg"),
						 holder.rightImage);
				holder.rightSimilar.setOnClickListener(new SimilarClickListener(
								rightItem.getNumIid(), rightItem
										.getPicUrl(), rightItem.getNowPrice()));
			} else {
				// INVISIBLE keeps the cell's space so the left cell keeps its width, and resetting
				// it here also hides a right cell left visible by a recycled row.
				holder.rightRoot.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		/**
		 * Captures the item at bind time so the click opens the page for the goods shown in that
		 * cell.
		 */
		class ItemClickListener implements View.OnClickListener {
			private GoodsItem item;

			public ItemClickListener(GoodsItem item) {
				this.item = item;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("title", this.item.getTitle());
				intent.putExtra("id", this.item.getNumIid());
				// The detail URL ends with the item's numeric id, which is also passed separately
				// as the id extra.
				intent.putExtra(
						"url",
						"http://cloud.vendor-three.example/goto/item.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&id="
								+ this.item.getNumIid());

				AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
			}
		}

		/**
		 * Captures id, picture URL and current price at bind time; on click they are handed to
		 * XiangSiActivity as extras, with the id placed in the URL.
		 */
		class SimilarClickListener implements View.OnClickListener {
			private String itemId;
			private String picUrl;
			private String price;

			public SimilarClickListener(String itemid, String picUrl,
					String price) {
				this.itemId = itemid;
				this.picUrl = picUrl;
				this.price = price;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						XiangSiActivity.class);
				intent.putExtra("jiage", this.price);
				intent.putExtra("image", this.picUrl);
				intent.putExtra("url",
						"http://cloud.vendor-three.example/items/dbck.php?id="
								+ this.itemId);
				AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
				MainActivity.this.startActivity(intent);
			}
		}

		/**
		 * Caches the views found in a row layout; it is stored as the row's tag so recycled rows
		 * skip the findViewById lookups.
		 */
		class ViewHolder {

			ImageView leftImage;
			ImageView leftSimilar;
			TextView leftTitle;
			TextView leftPrice;
			TextView leftOrigin;
			TextView leftLove;
			TextView leftTag;

			ImageView rightImage;
			ImageView rightSimilar;
			TextView rightTitle;
			TextView rightPrice;
			TextView rightOrigin;
			TextView rightLove;
			TextView rightTag;

			RelativeLayout leftRoot;
			RelativeLayout rightRoot;
		}
	}
}
