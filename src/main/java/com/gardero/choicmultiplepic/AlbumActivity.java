package com.gardero.choicmultiplepic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选相册：手机里的全部图片，可按相册（文件夹）查看，选中的图片放进Bimp.tempSelectBitmap，
 * 点完成后上传到打开相册的页面的资料行（extra whichRow），上传成功后关闭相册回到该页面
 */
public class AlbumActivity extends Activity {
	public static Handler upDataActivityUi;
	/**
	 * 手机上的图片按相册分组，ShowAllPhoto按下标显示其中一个相册
	 */
	static List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
	private int whichRow;
	private ListView bucketLv;
	private PicAdapter picAdapter;
	private AlertDialog waitAlertDialg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		PublicWay.activityList.add(this);
		upDataActivityUi = new UpDataActivityUiHandler();
		whichRow = getIntent().getIntExtra("whichRow", 0);
		bucketList = readBuckets();
		List<ImageItem> allList = new ArrayList<ImageItem>();
		List<String> bucketNames = new ArrayList<String>();
		for (ImageBucket bucket : bucketList) {
			allList.addAll(bucket.imageList);
			bucketNames.add(bucket.bucketName + "(" + bucket.count + ")");
		}
		GridView gridView = (GridView) findViewById(R.id.album_grid);
		picAdapter = new PicAdapter(this, allList, (TextView) findViewById(R.id.album_finish));
		gridView.setAdapter(picAdapter);
		gridView.setOnItemClickListener(picAdapter);
		bucketLv = (ListView) findViewById(R.id.album_bucket_list);
		bucketLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bucketNames));
		bucketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				bucketLv.setVisibility(View.GONE);
				Intent intent = new Intent(AlbumActivity.this, ShowAllPhoto.class);
				intent.putExtra("whichRow", whichRow);
				intent.putExtra("bucket", position);
				startActivity(intent);
			}
		});
	}

	/**
	 * 读取手机图片，按相册名分组，新拍的在前
	 */
	private List<ImageBucket> readBuckets() {
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageBucket bucket = buckets.get(cursor.getString(1));
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(1);
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(bucket.bucketName, bucket);
				}
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在某个相册里选过的图片，回到这里也要显示为选中
		picAdapter.notifyDataSetChanged();
		picAdapter.showCount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PublicWay.activityList.remove(this);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.album_back:
			finish();
			break;
		case R.id.album_buckets:
			bucketLv.setVisibility(bucketLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.album_finish:
			waitAlertDialg = upload(this, whichRow, "AlbumActivity");
			break;
		default:
			break;
		}
	}

	/**
	 * 上传选中的图片，返回等待框；一张也没选时提示，返回null
	 */
	static AlertDialog upload(Activity activity, int whichRow, String whichAct) {
		if (Bimp.tempSelectBitmap.size() == 0) {
			ToastUtil.showToast(activity, "请选择图片", Constance.SHOWTIME);
			return null;
		}
		AlertDialog dialog = DialogUtil.showAlertDialog(activity);
		AddMulPicListener.uploadMulPic(whichRow, whichAct);
		return dialog;
	}

	/**
	 * 上传完成，关闭相册的所有页面
	 */
	static void finishAll(AlertDialog waitAlertDialg) {
		if (waitAlertDialg != null) {
			waitAlertDialg.dismiss();
		}
		for (Activity activity : new ArrayList<Activity>(PublicWay.activityList)) {
			activity.finish();
		}
		PublicWay.activityList.clear();
	}

	public class UpDataActivityUiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				finishAll(waitAlertDialg);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 图片格子：点一下选中，再点取消，最多PublicWay.num张；完成按钮上显示已选张数
	 */
	static class PicAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private Activity activity;
		private List<ImageItem> list;
		private TextView finishTv;

		PicAdapter(Activity activity, List<ImageItem> list, TextView finishTv) {
			this.activity = activity;
			this.list = list;
			this.finishTv = finishTv;
			showCount();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.album_grid_item, null);
			}
			ImageLoader.getInstance().displayImage("file://" + list.get(position).getImagePath(),
					(ImageView) convertView.findViewById(R.id.album_item_image),
					BaseApplication.getApplication().getDisplayImageOptions());
			convertView.findViewById(R.id.album_item_check).setVisibility(
					Bimp.tempSelectBitmap.contains(list.get(position)) ? View.VISIBLE : View.GONE);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ImageItem item = list.get(position);
			if (Bimp.tempSelectBitmap.contains(item)) {
				Bimp.tempSelectBitmap.remove(item);
			} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
				ToastUtil.showToast(activity, "最多选择" + PublicWay.num + "张图片", Constance.SHOWTIME);
				return;
			} else {
				Bimp.tempSelectBitmap.add(item);
			}
			notifyDataSetChanged();
			showCount();
		}

		void showCount() {
			finishTv.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
		}
	}
}
