/*
 * Builds the home screen for the logged-in user from two inputs: the screen diagonal, which picks
 * a phone or tablet layout, and the user type, which picks which buttons get wired. onCreate also
 * sends the installed versionCode to the server. The reply sets Atributos.atualizado, and the
 * options menu is rebuilt from that flag. The buttons open other activities directly or start
 * background fetches through ClienteREST. A fetch that yields a list stores it in a static
 * Atributos field before starting the next activity. A null result opens ErroRedeActivity. Logout
 * clears stored preferences and the shared user.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.TipoUsuario;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.Vantagem;
import br.com.sysazo.android.model.VantagemDTO;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import com.android.volley.Response;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class HomeActivity extends Activity {
	
	//setting the unique id for the logout button
	final public static  int MENU_LOGOUT = Menu.NONE;
	AlertDialog alertDialogStores;
	private Button validarVantagem;
	private Button vender;
	private Button eventos;
	private Button pubcrawl;
	private Button validarIngresso;
	private ImageView iv;
	private String urlImage = "http://icons.iconarchive.com/icons/fatcow/farm-fresh/16/android-icon.png";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    DisplayMetrics dm = new DisplayMetrics();
	    double inches = screenDeviceSize(dm);
	    
	  //Caso o device for menor ou igual a 6,5, devemos exibir o HOME para celulares
	    if (inches <= 6.5) {
	    	if (Atributos.user.getTipoUsuario().equals(TipoUsuario.CLIENTE)) {
	    		setContentView(R.layout.activity_home_motog_cliente);
	    		definirVantagens();
			} else if (Atributos.user.getTipoUsuario().equals(TipoUsuario.EMPRESA)) {
				setContentView(R.layout.activity_home_motog_empresa);
				definirValidarVantagens();
				definirPubCrawl();
			} else {
				setContentView(R.layout.activity_home_motog_adm);
				definirValidarVantagens();
				definirVantagens();
				definirVender();
				definirPubCrawl();
			}
	    	
		} else { //Senão, exibir tablet
			if (Atributos.user.getTipoUsuario().equals(TipoUsuario.CLIENTE)) {
				setContentView(R.layout.activity_home_tablet_cliente);
				definirVantagens();
			} else if (Atributos.user.getTipoUsuario().equals(TipoUsuario.EMPRESA)) {
				setContentView(R.layout.activity_home_tablet_empresa);
				definirValidarVantagens();
				definirPubCrawl();
			} else if (Atributos.user.getTipoUsuario().equals(TipoUsuario.ADMINISTRADOR)) {
				setContentView(R.layout.activity_home_tablet_adm);
				definirValidarVantagens();
				definirVantagens();
				definirVender();
				definirPubCrawl();
				
			}
		}

		// The server reply becomes Atributos.atualizado. Only the text "true", in any letter case,
		// yields true. invalidateOptionsMenu makes Android call onCreateOptionsMenu again, so the
		// menu matches the new flag.
		new ClienteREST().checkVersion(getVersion(), new Response.Listener<String>() {
			@Override
			public void onResponse(String resposta) {
				Atributos.atualizado = Boolean.parseBoolean(resposta);
				invalidateOptionsMenu();
			}
		}, null);
	}
	
	private int getVersion(){
		
		int v = 0;
	    try {
	        // If the package lookup throws, the method returns 0 as the version.
	        v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	  	return v;
	}
	
	/**
	 * The validar_vantagem button fetches the VantagemDTO list in the background.
	 */
	private void definirVantagens() {
		validarVantagem = (Button) findViewById(R.id.validar_vantagem);
		validarVantagem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new RestAsyncVantagemDTO().execute();	
			}
		});
	}

	private void definirVender() {
		vender = (Button) findViewById(R.id.vender_cartao);
		vender.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		Intent i = new Intent(HomeActivity.this, VendaActivity.class);
	    		HomeActivity.this.startActivity(i);				
			}
		});
	}
	
	private void definirPubCrawl() {
		pubcrawl = (Button) findViewById(R.id.pubcrawl);
		pubcrawl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, HomePubActivity.class);
				HomeActivity.this.startActivity(i);
			}
		});
	}

	/**
	 * The eventos button fetches the Vantagem list for Atributos.user in the background.
	 */
	private void definirValidarVantagens() {
		eventos = (Button) findViewById(R.id.eventos);
		eventos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new RestAsync().execute(Atributos.user);
				
			}
		});
	}

public int dpToPx(int dp) {
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    // Adding 0.5 before the int cast rounds positive values to the nearest integer. For example, 5
    // dp at density 1.5 gives 7.5 + 0.5 = 8.
    int px = (int) (dp*displayMetrics.density + 0.5);
    return px;
}

public double screenDeviceSize(DisplayMetrics dm) {
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    
    // This uses the same diagonal calculation as ErroRedeActivity, rounded to one decimal, for
    // example 5.507 becomes 5.5.
    double x = Math.pow(dm.widthPixels/dm.xdpi, 2);
    double y = Math.pow(dm.heightPixels/dm.ydpi, 2);
    double screenInches = Math.sqrt(x+y);
    
    return Math.round(screenInches*10)/10.0;
	}

	//Inflate the menu for home
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The menu resource follows Atributos.atualizado, which the checkVersion callback updates.
		// The Logout item is appended to either menu.
		if (Atributos.atualizado) {
			getMenuInflater().inflate(R.menu.activity_home, menu);	
		} else {
			getMenuInflater().inflate(R.menu.activity_home_desatualizado, menu);
		}
		menu.add(Menu.NONE, MENU_LOGOUT, Menu.NONE, "Logout");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_update: {
			String appPackageName = getPackageName();
			try {
				// The market: URI is tried first. If no installed activity handles it, the
				// ActivityNotFoundException branch opens the Google Play web page for the same
				// package instead.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}
			return true;
		}

		case MENU_LOGOUT:
			// This is the unique Id for the sign out click button
			// Let's call the clear method
			SharedPreferences.Editor editor = SaveSharedPreference
					.getSharedPreferences(this).edit();
			editor.clear();
			// commit writes synchronously, so the preferences are already empty when LoginActivity
			// starts.
			editor.commit();

			// Ao dar logout, limpar atributo usuario...para volta na tela de
			// login.
			Atributos.user = new Usuario();

			Intent i = new Intent(HomeActivity.this, LoginActivity.class);
			startActivity(i);
			return true;
		default:
			return false;
		}

	}
	
	/**
	 * Any exception from getVantagens leaves the result null. onPostExecute then opens the
	 * network-error screen instead of the list.
	 */
	private class RestAsync extends AsyncTask<Usuario, Void, List<Vantagem>> {

		@Override
		protected List<Vantagem> doInBackground(Usuario... params) {
			List<Vantagem> vs = null;

			ClienteREST cr = new ClienteREST();
			try {
				vs = cr.getVantagens(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return vs;
		}

		@Override
		protected void onPostExecute(List<Vantagem> result) {
			if (result != null) {
				// The list reaches the next activity through the static Atributos field, not
				// through the Intent.
				Atributos.vantagens = result;
				Intent i = new Intent(HomeActivity.this, VantagensEmpresaActivity.class);
				HomeActivity.this.startActivity(i);
			} else {
				HomeActivity.this.startActivity(new Intent(HomeActivity.this, ErroRedeActivity.class));
			}
		}
	}

	/**
	 * Downloads the image at the given URL in the background and sets the decoded Bitmap on the
	 * view given to the constructor. A failed download or decode leaves the bitmap null.
	 */
	private class RestAsyncImage extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;
		
		public RestAsyncImage(ImageView imageView) {
			this.imageView = imageView;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			String urldisplay = params[0];
			Bitmap imagem = null;
		try {
			InputStream in = new URL(urldisplay).openStream();
			imagem = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
		return imagem;
		}
		
		@Override
		protected void onPostExecute(Bitmap res) {
			imageView.setImageBitmap(res);
		}
			
	}
	
	/**
	 * Follows the same pattern as RestAsync. A null list opens ErroRedeActivity. Otherwise the
	 * list goes into Atributos.vantagensDTO before VantagensCategoriaActivity starts.
	 */
	private class RestAsyncVantagemDTO extends AsyncTask<Void, Void, List<VantagemDTO>> {

		@Override
		protected List<VantagemDTO> doInBackground(Void... args) {
			List<VantagemDTO>vs = null;

			ClienteREST cr = new ClienteREST();
			try {
				vs = cr.getListaVantagemDTO();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return vs;
		}

		@Override
		protected void onPostExecute(List<VantagemDTO> result) {
			if (result == null) {
				Intent i = new Intent(HomeActivity.this, ErroRedeActivity.class);
				HomeActivity.this.startActivity(i);
			}
			else {
				Atributos.vantagensDTO = result;

				Intent i = new Intent(HomeActivity.this, VantagensCategoriaActivity.class);
				HomeActivity.this.startActivity(i);
			}
		}
	}
	
}
