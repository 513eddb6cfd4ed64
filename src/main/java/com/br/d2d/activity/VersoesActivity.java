/*
 * Shows a screen with two choices, each offered both as a button and as an image. Tapping either
 * control in the "me" pair calls PersonalUtils.abrirPagGoMe, and tapping either control in the
 * "pro" pair calls abrirPagGoPro. Each call passes this activity as the context. All wiring
 * happens once in onCreate, after the layout is inflated.
 */
package com.br.d2d.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.br.d2d.R;
import com.br.d2d.util.PersonalUtils;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.Button;

public class VersoesActivity extends Activity{
	private Button btGoMe;
	private Button btGoPro;
	
	private ImageView goImageMe;
	private ImageView goImagePro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_versoes_d2d);
		
		// The lookups below only succeed after setContentView, because findViewById searches the
		// inflated layout.
		btGoMe=(Button) findViewById(R.id.go_me_button);
		btGoMe.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				PersonalUtils.getInstance().abrirPagGoMe(VersoesActivity.this);			}
		});
		
		btGoPro=(Button) findViewById(R.id.go_pro_button);
		btGoPro.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				PersonalUtils.getInstance().abrirPagGoPro(VersoesActivity.this);			}
		});
		
		// The images repeat the button actions, so tapping an image opens the same page as tapping
		// its button.
		goImageMe = (ImageView) findViewById(R.id.go_me_imagem);
		goImageMe.setOnClickListener(new View.OnClickListener(){
			@Override 
			public void onClick(View v){
				PersonalUtils.getInstance().abrirPagGoMe(VersoesActivity.this);			}
		});
	
		goImagePro = (ImageView) findViewById(R.id.go_pro_image);
		goImagePro.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				PersonalUtils.getInstance().abrirPagGoPro(VersoesActivity.this);			}
		});
		
		
	}
}
