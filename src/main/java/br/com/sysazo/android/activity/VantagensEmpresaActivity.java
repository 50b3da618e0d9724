/*
 * Lists the advantages held in the shared Atributos.vantagens list and opens VantagensActivity for
 * the row the user taps. The tapped item's name, id, end date and partner description travel as
 * Intent extras. Atributos.vantagens must be filled before onCreate runs, because its size sizes
 * the adapter array. The options menu adds a Logout entry, which clears preferences and the shared
 * user and goes to LoginActivity. It also handles a back action that starts HomeActivity.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.sysazo.android.model.ArrayAdapterVantagem;
import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.Vantagem;
import br.com.brivetec.testconsumows.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VantagensEmpresaActivity extends Activity{
	
	private List<Vantagem> vantagensList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vantagens_empresa);
		
		DisplayMetrics dm = new DisplayMetrics();
		// The diagonal this returns is not kept; the call only fills dm with the display metrics.
		screenDeviceSize(dm);
		
		ListView lv = (ListView) findViewById(R.id.vantagens_empresa);
		
		// The field points at the shared list itself, so the click handler below reads the same
		// items the adapter shows.
		vantagensList = Atributos.vantagens;
		
		// The items are copied into an array in iteration order, so array index and list position
		// match, which is what the click handler relies on.
		Vantagem[] vantagens = new Vantagem[vantagensList.size()];
		
		int i=0;
		for (Vantagem v : vantagensList) {
			vantagens[i] = v;
			i++;
		}
		
		ArrayAdapterVantagem adapter = 
        new ArrayAdapterVantagem(this, R.layout.list_view_row_item, vantagens);       
        
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
        		// The row position indexes straight into the list because the adapter array was
        		// filled in the same order.
        		Vantagem vantagem = vantagensList.get(position);
        		
        		Intent i = new Intent(VantagensEmpresaActivity.this, VantagensActivity.class);
        		Bundle params = new Bundle();
				params.putString("nome", vantagem.getVantagem());
				params.putLong("id", vantagem.getIdVantagem());
				// The end date is shown day first as two-digit day, two-digit month and four-digit
				// year, separated by slashes.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

				params.putString("data", sdf.format(vantagem.getDataFim()));
				params.putString("descricao", vantagem.getDescricaoParceiro());
				i.putExtras(params);
				startActivity(i);
        	}
        });
	}

	/**
	 * Gives the screen diagonal in inches from pixel counts and dpi on each axis. For example,
	 * 1080x1920 px at 480 dpi gives 2.25² + 4² = 21.06, whose square root 4.589 is returned as
	 * 4.6.
	 */
	private double screenDeviceSize(DisplayMetrics dm) {
		// Dimension
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		double x = Math.pow(dm.widthPixels/dm.xdpi,2); 
		double y = Math.pow(dm.heightPixels/dm.ydpi,2); 
		double screenInches = Math.sqrt(x+y);
		
		// Scaling by ten, rounding, then dividing by ten keeps one decimal place.
		return Math.round(screenInches * 10.0)/10.0;
	}
	
	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
		// plus 0.5 gives 11.
		int result = (int) ((dp * displayMetrics.density) + 0.5);
		return result;
	}

	/**
	 * Replaces the shared list with 16 generated items whose ids run from 1 to 16.
	 */
	private void inventarVantagens () {
		Atributos.vantagens = new ArrayList<Vantagem>();
		for (int i=1; i<=16;i++) {
			Atributos.vantagens.add(createVantagem(i));
		}
	}
	
	/**
	 * Every date on the generated item is set to the moment of creation.
	 */
	private Vantagem createVantagem (int id) {
		Vantagem v =  new Vantagem ();
		v.setIdVantagem(new Long(id));
		v.setDataFim(new Date());
		v.setDataInclusao(new Date());
		v.setDataInicio(new Date());
		v.setDescricaoCompleta("Vantagem num: " + id);
		v.setVantagem("Vantagem num: " + id);
		v.setDescricaoCompleta("v: " + id);
		
		return v;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vantagens_empresa, menu);
		// The item id 0 added here is the one matched by case 0 in onOptionsItemSelected.
		menu.add(0, 0, 0, "Logout"); 
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case 0:
			// Logout empties every saved preference and commits synchronously before resetting the
			// shared user to an empty Usuario and showing the login screen.
			SharedPreferences.Editor editor = SaveSharedPreference.getSharedPreferences(this).edit();
			editor.clear();
			editor.commit();
			Atributos.user = new Usuario();
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			return true;
			
		case R.id.action_back:
				// Back starts HomeActivity as a new activity rather than finishing this one.
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
}
