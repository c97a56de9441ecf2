/*
 * Holds the game's shared word data and the player's language choice, and shows the start screen
 * with two spinners. Pressing Start stores both choices in static fields and opens All with a
 * plain intent, so All reads the choices and the word tables from these statics rather than from
 * intent extras. The tables are parallel: index i of words, wordp and each language's word and
 * transcription arrays all describe the same picture.
 */
package free.guessing.rivex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

public class GuessActivity extends Activity 
{
	// Game language 1..9 (null until Start is pressed) and translation language 0 (none) or 1..9.
	public static Integer choiceG;
	public static int choiceL = 0;
	
	// link + link2 is the store page of the translation language's app; Update sets link2.
	public static String link = "https://play.google.com/store/apps/details?id=free.";
	/**
	 * The sound button in All opens link followed by this suffix, worked out again on each deal:
	 * translation language 2 gives the French app's page, and 1 gives the English page even
	 * straight after French.
	 */
	public static String link2;
	
	// Picture names (drawables) and parts of speech: 1 adjective, 2 noun.
	public static String[] words = {"red", "sun", "apple", "house", "cat"};
	/**
	 * AllTest copies this into All.wordp2 before each deal; the hint line shows 1 as "adjective"
	 * and anything else as "noun".
	 */
	public static Integer[] wordp = {1, 2, 2, 2, 2};
	
	// For each language: the words, their transcriptions and the alphabet for decoy letters.
	public static String[] engw = {"red", "sun", "apple", "house", "cat"};
	public static String[] engt = {"rɛd", "sʌn", "ˈæpl", "haʊs", "kæt"};
	/**
	 * Each alphabet is a one-element array; a word of n letters gets 2n tiles, and in a Russian
	 * game every tile is a lowercase Cyrillic letter.
	 */
	public static String[] enga = {"abcdefghijklmnopqrstuvwxyz"};
	public static String[] fraw = {"rouge", "le soleil", "la pomme", "la maison", "le chat"};
	public static String[] frat = {"ʁuʒ", "lə sɔlɛj", "la pɔm", "la mɛzɔ̃", "lə ʃa"};
	public static String[] fraa = {"abcdefghijklmnopqrstuvwxyzàâæçéèêëîïôœùûüÿ"};
	public static String[] gerw = {"rot", "die Sonne", "der Apfel", "das Haus", "die Katze"};
	public static String[] gert = {"roːt", "diː ˈzɔnə", "deːɐ̯ ˈapfl̩", "das haʊ̯s", "diː ˈkat͡sə"};
	public static String[] gera = {"abcdefghijklmnopqrstuvwxyzäöüß"};
	public static String[] rusw = {"красный", "солнце", "яблоко", "дом", "кошка"};
	public static String[] rust = {"ˈkrasnɨj", "ˈsont͡sə", "ˈjabləkə", "dom", "ˈkoʂkə"};
	public static String[] rusa = {"абвгдеёжзийклмнопрстуфхцчшщъыьэюя"};
	public static String[] spaw = {"rojo", "sol", "manzana", "casa", "gato"};
	public static String[] spat = {"ˈroxo", "sol", "manˈθana", "ˈkasa", "ˈɡato"};
	public static String[] spaa = {"abcdefghijklmnñopqrstuvwxyzáéíóúü"};
	public static String[] itaw = {"rosso", "sole", "mela", "casa", "gatto"};
	public static String[] itat = {"ˈrosso", "ˈsole", "ˈmela", "ˈkaːza", "ˈɡatto"};
	public static String[] itaa = {"abcdefghilmnopqrstuvzàèéìòù"};
	public static String[] porw = {"vermelho", "sol", "maçã", "casa", "gato"};
	public static String[] port = {"vɨɾˈmɐʎu", "sɔl", "mɐˈsɐ̃", "ˈkazɐ", "ˈɡatu"};
	public static String[] pora = {"abcdefghijklmnopqrstuvwxyzáâãàçéêíóôõú"};
	public static String[] polw = {"czerwony", "słońce", "jabłko", "dom", "kot"};
	public static String[] polt = {"t͡ʂɛrˈvɔnɨ", "ˈswɔɲt͡sɛ", "ˈjapkɔ", "dɔm", "kɔt"};
	public static String[] pola = {"aąbcćdeęfghijklłmnńoóprsśtuwyzźż"};
	public static String[] ukrw = {"червоний", "сонце", "яблуко", "будинок", "кіт"};
	public static String[] ukrt = {"t͡ʃerˈwɔnɪj", "ˈsɔnt͡sɛ", "ˈjabluko", "bʊˈdɪnok", "kit"};
	public static String[] ukra = {"абвгґдеєжзиіїйклмнопрстуфхцчшщьюя"};
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        // The spinners are final so the anonymous click listener below can capture them.
        final Spinner game = findViewById(R.id.game);
        final Spinner trans = findViewById(R.id.trans);
        
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener()
    	{
		  public void onClick(View v)
          {
			// The game language is shifted by one so it is 1..9 and never 0, while the translation
			// keeps position 0 for "none"; positions 3 and 2 give choiceG 4 (Russian) and choiceL
			// 2 (French).
			choiceG = game.getSelectedItemPosition() + 1;
			choiceL = trans.getSelectedItemPosition();
			
			// No extras are put on the intent, so the choices must be set above before this starts
			// All.
			Intent intent = new Intent(GuessActivity.this, All.class);
		  	startActivity(intent);
          }
    	});
    }
}
