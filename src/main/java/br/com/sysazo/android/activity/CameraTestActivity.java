/*
 * Opens the camera while the activity is in the foreground, shows its preview on a SurfaceView
 * placed inside the cameraPreview frame, and tries to decode a QR code from each preview frame.
 * onResume opens the camera and registers this activity as the preview callback. onPause
 * unregisters the callback and releases the camera, so mCamera holds an open camera only from
 * onResume to onPause. Frames without a code are dropped and the next frame is tried. The first
 * frame that decodes stops reading and ends the activity with RESULT_OK.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.brivetec.testconsumows.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Lê um QR code pela câmera e devolve o texto lido no extra "idCliente".
 */
public class CameraTestActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	private Camera mCamera;
	private TextView scanText;
	/**
	 * Gate for onPreviewFrame. It is true until a frame decodes, and the scan button sets it back
	 * to true.
	 */
	private boolean lendo = true;
	/**
	 * One reader is reused for every frame and is reset after each decode attempt in the finally
	 * block.
	 */
	private QRCodeReader leitor = new QRCodeReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_test);

		scanText = (TextView) findViewById(R.id.scanText);
		SurfaceView preview = new SurfaceView(this);
		// Registers this activity for surface events, so surfaceCreated can attach the camera
		// output once the surface exists.
		preview.getHolder().addCallback(this);
		((FrameLayout) findViewById(R.id.cameraPreview)).addView(preview);

		Button scanButton = (Button) findViewById(R.id.ScanButton);
		scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lendo = true;
				scanText.setText("Lendo...");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Camera.open() with no argument opens the first back-facing camera. Frames start reaching
		// onPreviewFrame once startPreview runs.
		mCamera = Camera.open();
		mCamera.setPreviewCallback(this);
		mCamera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is cleared before stopPreview and release, so no frame is delivered to a
		// released camera; the next onResume opens a new one.
		mCamera.setPreviewCallback(null);
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Attaches the camera output to the new surface. A failure is only printed, and the
			// activity keeps running.
			mCamera.setPreviewDisplay(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Once a code has been read, later frames that are still queued return here without
		// decoding.
		if (!lendo)
			return;
		// The buffer is read at the current preview size. In the camera's default NV21 layout, the
		// first width*height bytes are the luma plane, and PlanarYUVLuminanceSource reads only
		// that plane.
		Camera.Size tamanho = camera.getParameters().getPreviewSize();
		// The crop covers the whole frame (left 0, top 0, full width and height), and false means
		// the image is not mirrored horizontally.
		PlanarYUVLuminanceSource imagem = new PlanarYUVLuminanceSource(data, tamanho.width, tamanho.height,
				0, 0, tamanho.width, tamanho.height, false);
		try {
			Result resultado = leitor.decode(new BinaryBitmap(new HybridBinarizer(imagem)));
			// lendo is cleared before finishing, so frames that arrive after a successful read are
			// ignored.
			lendo = false;
			scanText.setText(resultado.getText());
			Intent intent = new Intent();
			intent.putExtra("idCliente", resultado.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// Quadro sem QR code: a leitura continua no próximo.
		} finally {
			// Runs on success and on ReaderException alike, so leftover state from one frame never
			// carries into the next.
			leitor.reset();
		}
	}
}
