/*
 * Shows a network-error screen whose image depends on the physical screen diagonal, and offers a
 * Logout menu entry. onCreate gets the diagonal from screenDeviceSize before choosing the tablet
 * or phone drawable. Logout wipes the stored preferences, resets the shared user in Atributos and
 * opens LoginActivity.
 */
package br.com.sysazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.brivetec.testconsumows.R;

public class ErroRedeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erro_rede);

	    DisplayMetrics dm = new DisplayMetrics();
	    int drawable = 0;
	    double inches = screenDeviceSize(dm);
	    
	    // The cut-off is applied to the diagonal after it is rounded to one decimal, so a
	    // 6.46-inch screen rounds to 6.5 and gets the tablet image.
	    if (inches >= 6.5) {
	    	drawable = R.drawable.erro_rede_tablet;
	    } else {
	    	drawable = R.drawable.erro_rede_celular;
	    }
	    
	    ImageView iv = (ImageView)findViewById(R.id.image_erro_rede);
		iv.setBackgroundResource(drawable);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
    	getMenuInflater().inflate(R.menu.activity_erro_rede, menu);
    	// The item's id is Menu.NONE (0), which is the id onOptionsItemSelected matches to log
    	// out.
    	menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Logout");
    	
    	return true;
    	
	  }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handle item selection
    	switch (item.getItemId()) {
    	  		
	    	case Menu.NONE:
	    		//This is the unique Id for the sign out click button
	    		// Let's call the clear method
	    		SharedPreferences.Editor editor = SaveSharedPreference.getSharedPreferences(this).edit();
	            editor.clear();
	            // commit writes synchronously, so the cleared preferences are stored before
	            // LoginActivity starts.
	            editor.commit();
	            
	            //Ao dar logout, limpar atributo usuario...para volta na tela de login.
	            Atributos.user = new Usuario(); 
	            
	    		Intent i = new Intent(ErroRedeActivity.this, LoginActivity.class);
	    		startActivity(i);
	    		return true;
    		
    		default:
    			return false;
    	}
    	
    }
    
    public double screenDeviceSize(DisplayMetrics dm) {
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    
	    // Pixels divided by dots per inch give each side in inches. For example, 1080x1920 at 400
	    // dpi gives 2.7 and 4.8, a diagonal of about 5.507, which is returned as 5.5.
	    double x = Math.pow(dm.widthPixels/dm.xdpi, 2);
	    double y = Math.pow(dm.heightPixels/dm.ydpi, 2);
	    double screenInches = Math.sqrt(x+y);
	    
	    return Math.round(screenInches*10)/10.0;
	}
}
