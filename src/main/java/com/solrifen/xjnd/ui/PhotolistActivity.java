package com.solrifen.xjnd.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.common.FusionAction;
import com.solrifen.xjnd.common.FusionCode;
import com.solrifen.xjnd.common.FusionMessageType.PhotolistMsgType;
import com.solrifen.xjnd.framework.ui.BasicActivity;
import com.solrifen.xjnd.logic.logic.LogicBuilder;
import com.solrifen.xjnd.logic.logic.itf.IPhotolistLogic;
import com.solrifen.xjnd.ui.adapter.WaterfallAdapter;
import com.solrifen.xjnd.ui.widget.multi.WaterfallListView;
import com.solrifen.xjnd.ui.widget.multi.internal.PLA_AdapterView;
import com.solrifen.xjnd.util.MyConstant;
import com.solrifen.xjnd.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Screen showing the photo list in a waterfall grid, with a button that lets the user take a new
 * photo or pick an existing one before moving on to the upload screen.
 */
public class PhotolistActivity extends BasicActivity{
	private static final String TAG = "PhotolistActivity";
	private Button photoBtn;
	private WaterfallListView waterfallListview;
	private IPhotolistLogic iphotolistLogic;
	private WaterfallAdapter plaAdapter;
	/** The file that the camera, started by openSysCamera, writes its photo to. */
	private String cameraPhotoPath;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photolist);
		findView();
		initView();
		
	}
	
	private void findView(){
		
		initTitle(getString(R.string.photolist_titlename));
		
		photoBtn=(Button) findViewById(R.id.photolist_photobtn);
		waterfallListview=(WaterfallListView) findViewById(R.id.photolist_waterfall);
		plaAdapter=new WaterfallAdapter(this);
		
	}
	
	private void initView(){
		photoBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showselectDialog();
				
			}
		});
		
		waterfallListview.setonRefreshListener(new WaterfallListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				Log.d(TAG, "onRefresh");
				
				// Refresh work runs on a new thread so the two-second sleep and the logic call
				// stay off the UI thread; the list only stops refreshing when message PHOTOLIST
				// comes back through handleStateMessage.
				new Thread(){
					public void run() {
						try {
							Thread.sleep(2000);
							// iphotolistLogic is set in initLogic, so this relies on that hook
							// having run before the user can pull to refresh.
							iphotolistLogic.getPhotolist();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();
			}
		});
		
		waterfallListview.setAdapter(plaAdapter);
		
		waterfallListview.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				
				
			}
		});
	}
	private void showselectDialog() {
		final Dialog dialog = new Dialog(this,R.style.custom_dialog_style);
		dialog.setContentView(R.layout.photolist_selectdialog);
		dialog.show();
		
		Button cameraBtn=(Button) dialog.findViewById(R.id.photolist_selectdialog_camera);
		Button localphotoBtn=(Button) dialog.findViewById(R.id.photolist_selectdialog_localphoto);
		Button cancelBtn=(Button) dialog.findViewById(R.id.photolist_selectdialog_cancel);
		
		cameraBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog.cancel();
				openSysCamera();
			}
		});
		
		localphotoBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				intent.putExtra("outputFormat", "JPEG");
				// The request code here must match the local-photo case in onActivityResult.
				startActivityForResult(Intent.createChooser(intent, ""),
						FusionCode.ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO);
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				
			}
		});
		
	}
	
	
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		
		switch (msg.what) {
		
		// Shows the photo list and ends the pull-to-refresh state that onRefresh started.
		case PhotolistMsgType.PHOTOLIST :
			plaAdapter.setPhotoPaths((List<String>) msg.obj);
			waterfallListview.onRefreshComplete();
			Log.d(TAG, "onRefreshComplete");
			break;
			
		default:
			break;
		}
		
		
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A picked photo's Uri is resolved to a file path and passed on; a taken photo is in
		// cameraPhotoPath. A cancelled pick or camera goes nowhere.
		switch (requestCode) {
		case FusionCode.ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO :
			if(resultCode == RESULT_OK && data!=null){
				Uri uri=data.getData();
				getPathFromUri(uri);
			}
			break;
		case FusionCode.ONRESULT_REQUEST_PHOTOLIST_CAMERA :
			
			if (resultCode == RESULT_OK) { 
				Intent intent=new Intent(FusionAction.UPLOADPHOTO_ACTION);
				intent.putExtra("photoPath", cameraPhotoPath);
				startActivity(intent);
			} 
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void initLogic() {
		super.initLogic();
		iphotolistLogic=(IPhotolistLogic) LogicBuilder.getInstance(this).getLogicByInterface(IPhotolistLogic.class);
	}
	
	
	/**
	 * Looks up the "_data" column for the Uri and opens the upload screen with that path. When the
	 * Uri is null, the cursor is null or empty, or no "_data" column exists, photoPath stays null
	 * and the upload screen is still started with it.
	 */
	private void getPathFromUri(Uri uri) {
		String photoPath = null;
		if (uri != null) {
			ContentResolver cr = getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);
			
			if (cursor != null) {
				// An empty cursor has no row to read, so no column is read from it.
				int iLen = cursor.moveToFirst() ? cursor.getColumnCount() : 0;

				for (int i = 0; i < iLen; ++i) {
					if ("_data".equals(cursor
							.getColumnName(i))) {
						photoPath = cursor.getString(i);
					}
					Log.d(TAG, "i=" + i + " name : "
							+ cursor.getColumnName(i) + " value : "
							+ cursor.getString(i));
				}
				cursor.close();
			}
		}
		Intent intent=new Intent(FusionAction.UPLOADPHOTO_ACTION);
		intent.putExtra("photoPath", photoPath);
		startActivity(intent);
	}
	
	public void openLocalPhoto() {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("outputFormat", "JPEG");
		startActivityForResult(Intent.createChooser(intent, ""),
				FusionCode.ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO);
	}

	/**
	 * Also started by the dialog's camera button. The camera writes the photo to a new file in the
	 * cache photo directory; the request code must match the camera case in onActivityResult.
	 */
	public void openSysCamera() {
		String dirPath = getRecordPhotoDir();
		String fileName = StringUtil.getCurrentDateString() + ".jpg";

		File file = new File(dirPath, fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(file);
		cameraPhotoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, FusionCode.ONRESULT_REQUEST_PHOTOLIST_CAMERA);
	}
	
	/**
	 * Creates the cache photo directory on demand and returns its path whether or not mkdirs
	 * succeeded.
	 */
	private String getRecordPhotoDir() {
		String dirPath = MyConstant.CACHE_PHOTO_PATH;
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		return dirPath;

	}
	
	
	
}
