package com.solrenor.uploadmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.gardero.choicmultiplepic.Bimp;
import com.gardero.choicmultiplepic.PublicWay;
import com.gardero.choicmultiplepic.ShowAllPhoto;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agent.DetailMatialImgShowActivity;
import com.solrenor.borrower.BorrowerActivityTest;
import com.solrenor.server.Backend;
import com.solrenor.server.MaterialPaths;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.VariablesPublic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UploadUserInfoActivityTest {

	private static Backend backend;
	private static final List<String[]> MEDIA = new ArrayList<>();
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** The picture screens keep their rows in static fields, emptied when they close: each test starts as a new process. */
	@Before
	public void freshProcess() {
		freshPictureState();
	}

	public static void freshPictureState() {
		AddMulPicListener.temList.clear();
		AddMulPicListener.mulList.clear();
		AddMulPicListener.mulMapAddImage.clear();
		AddMulPicListener.mulMapNameText.clear();
		AddMulPicListener.addMatNameList.clear();
		AddMulPicListener.backData.clear();
		AddMulPicListener.showWhatPic.clear();
		AddMulPicListener.backPathList = null;
		VariablesPublic.broSendDemandNamePic.clear();
		VariablesPublic.borMorePic.clear();
		Bimp.tempSelectBitmap.clear();
		AddUpLoadMessage.customMsg = 0;
	}

	/** Puts a picture on the device for each bucket named: a JPEG file and its row in MediaStore's image table. */
	public static void devicePictures(String... buckets) throws IOException {
		MEDIA.clear();
		for (String bucket : buckets) {
			File f = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + MEDIA.size() + ".jpg"), MEDIA.size());
			MEDIA.add(new String[] { f.getPath(), bucket });
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(projection);
				for (String[] row : MEDIA) {
					Object[] values = new Object[projection.length];
					for (int i = 0; i < projection.length; i++) {
						values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? row[0]
								: MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i]) ? row[1] : null;
					}
					c.addRow(values);
				}
				return c;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return "image/jpeg";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	/** Writes a small JPEG there, as a camera does; shade tells pictures apart. */
	public static File photo(File f, int shade) throws IOException {
		f.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40 * shade % 256, 120, 200));
		try (FileOutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** The material rows in the list with that id, once there are n of them and each takes taps. */
	public static ViewGroup rows(AppDriver app, String listId, int n) {
		ViewGroup rows = (ViewGroup) app.find(listId);
		assertTrue(app.until(() -> rows.getChildCount() == n
				&& rows.getChildAt(n - 1).findViewById(R.id.imageView_uploadmsg_chice_add).hasOnClickListeners(), 5000));
		return rows;
	}

	/** Taps the row's "+" and then the item of the popup (camera, local pictures or resource library). */
	public static void choose(AppDriver app, ViewGroup rows, int row, int item) {
		rows.getChildAt(row).findViewById(R.id.imageView_uploadmsg_chice_add).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		app.idle(100);
	}

	/** The camera the screen opened takes a photo, where the screen asked for it, and hands it back. */
	public static void camera(Activity screen) throws IOException {
		ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		photo(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 5);
		shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
	}

	/** Taps the pictures at those places of the album's grid, then its 完成 (when named). */
	public static void pickInAlbum(AppDriver app, String gridId, String finishId, int... positions) {
		GridView grid = (GridView) app.find(gridId);
		app.until(() -> grid.getChildCount() > 0, 2000);
		for (int p : positions) {
			grid.performItemClick(grid.getChildAt(p), p, p);
		}
		if (finishId != null) {
			app.tap(finishId);
		}
	}

	/** True when the first n thumbnails of the material row show a picture. */
	public static boolean thumbnails(ViewGroup row, int n) {
		int[] ids = { R.id.imageView_uploadmsg_chice1, R.id.imageView_uploadmsg_chice2, R.id.imageView_uploadmsg_chice3 };
		for (int i = 0; i < n; i++) {
			if (((ImageView) row.findViewById(ids[i])).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void photosFromTheAlbumAndTheCameraGoToTheLibraryAndOpenFullScreen() throws IOException {
		String id = BorrowerActivityTest.borrower(app, backend, "13800090301");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		devicePictures("Camera", "微信", "微信");
		UploadUserInfoActivity page = app.launch(UploadUserInfoActivity.class, new Intent().putExtra("Tagg", "1"));
		ViewGroup rows = rows(app, "include1", 4);
		// the two pictures of one album, picked in that album
		choose(app, rows, 0, R.id.imageView_local_pictrue);
		assertTrue(app.follow(2000) instanceof AlbumActivity);
		app.tap("album_buckets");
		ListView buckets = (ListView) app.find("album_bucket_list");
		assertEquals("微信(2)", buckets.getItemAtPosition(1));
		buckets.performItemClick(buckets.getChildAt(1), 1, 1);
		assertTrue(app.follow(2000) instanceof ShowAllPhoto);
		pickInAlbum(app, "showall_grid", "showall_finish", 0, 1);
		assertTrue(app.until(() -> app.current().isFinishing(), 5000));
		assertEquals(page, app.back());
		assertTrue(thumbnails((ViewGroup) rows.getChildAt(0), 2));
		// and one from the camera
		choose(app, rows, 0, R.id.imageView_kaka_takephoto);
		camera(page);
		assertTrue(app.until(() -> thumbnails((ViewGroup) rows.getChildAt(0), 3), 5000));
		app.tap("finish_upload_btn");
		assertTrue(app.follow(2000) instanceof UploadFinishActivity);
		assertTrue(app.until(() -> JSON.parseArray(MaterialPaths.library(backend, id)).size() == 3, 3000));
		// the next visit shows them, and the library of the row holds them
		app.launch(UploadUserInfoActivity.class, new Intent().putExtra("Tagg", "1"));
		ViewGroup again = rows(app, "include1", 4);
		assertTrue(app.until(() -> thumbnails((ViewGroup) again.getChildAt(0), 3), 5000));
		choose(app, again, 0, R.id.imageView_source_manager);
		assertTrue(app.follow(2000) instanceof ResourceManageActivity);
		GridView grid = (GridView) app.find("gridView_resource_modify_bro");
		assertTrue(app.until(() -> grid.getChildCount() == 3, 3000));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(app.follow(2000) instanceof DetailMatialImgShowActivity);
		ImageView full = (ImageView) app.find("showImg");
		assertTrue(app.until(() -> full.getDrawable() != null && full.isShown(), 5000));
	}

	@Test
	public void aPictureThatCannotBeFetchedStillTakesTheWaitAway() {
		app.launch(DetailMatialImgShowActivity.class, new Intent().putExtra("orgUrl", backend.url() + "/gone.jpg"));
		assertTrue(app.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
	}

	@Test
	public void theAlbumWantsAChoiceAndKeepsToItsLimit() throws IOException {
		BorrowerActivityTest.borrower(app, backend, "13800090302");
		devicePictures("Camera", "Camera", "Camera");
		app.launch(UploadUserInfoActivity.class, new Intent().putExtra("Tagg", "1"));
		choose(app, rows(app, "include1", 4), 1, R.id.imageView_local_pictrue);
		AlbumActivity album = (AlbumActivity) app.follow(2000);
		ShadowToast.reset();
		app.tap("album_finish");
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		int limit = PublicWay.num;
		PublicWay.num = 2;
		try {
			pickInAlbum(app, "album_grid", null, 0, 1, 2);
			assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
			assertEquals("完成(2/2)", ((android.widget.TextView) app.find("album_finish")).getText().toString());
			// a second tap takes a picture out again
			GridView grid = (GridView) app.find("album_grid");
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertEquals("完成(1/2)", ((android.widget.TextView) app.find("album_finish")).getText().toString());
		} finally {
			PublicWay.num = limit;
		}
		assertTrue(!album.isFinishing());
	}
}
