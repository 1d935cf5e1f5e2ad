/*
 * Estimates how often a normal-approximation confidence interval for a proportion, widened by a
 * continuity correction, actually contains the true proportion. A click on the button runs
 * getParams to check N, pi and the simulation count, picks the z multiplier from the selected
 * radio button, shows the progress bar and calls start. start then launches run on a new thread.
 * run copies the shared settings fields, simulates, and appends one formatted row to the results
 * area. A focus listener selects a text field's contents when it gains focus and clears the
 * selection when it loses it.
 */
import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.message;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.util.ProgressBar;

/**
 * Runnable so the simulation loop runs off the AWT event thread; the fields below hold the most
 * recent validated settings.
 */
public class propFrame extends closeableFrame implements Runnable {
	double z;
	String ciStr;
	Thread th;
	int n;
	int niter;
	double pi;
	/**
	 * Set from getParams on each click; start launches a thread only when it is true.
	 */
	boolean go = false;
	message m;
	
	public void start() {
        if (go) {
        	// A fresh Thread is created per click, so each accepted click yields its own run and
        	// its own output row.
        	th = new Thread(this);
        	th.start();
        }	
	}
	
	public void stop() {
		// Only drops the reference; run never reads th.
		th = null;
	}
	
	public void run() {
		// Settings are read once, so a later click with other values cannot change this run.
		int n = this.n, niter = this.niter;
		double pi = this.pi, z = this.z;
		String ciStr = this.ciStr;
		// number of simulated intervals that contain pi
		int nin=0;
		double count,p,q,sem,moe;
		double dn = n;
		double p0 = dn*pi;
		int pos;
		double dniter = niter;
		// Each iteration draws one sample of n Bernoulli trials and tests whether its interval
		// covers pi.
		for (int est=0; est<niter; est++) {
			count = 0.0;
			for(int obs=0; obs<n; obs++) {
		        // Math.random is uniform on [0,1), so this succeeds with probability pi.
		        if (Math.random() < pi) count = count+1.0;
			}
      		// Progress is pushed only every 20 samples, and any exception from the bar is ignored.
      		// With niter=10000 and est=9980, pos = rint(0.9981*100) = 100.
      		if ((est % 20) == 0) {
            	pos = (int)Math.rint(((est+1)/dniter) * 100);
            	try {
                	progressBar1.setValue(pos);
            	} catch (Exception e) {}
        	}	    
        	p = count/dn; 
        	q = 1.0-p;
        	sem = Math.sqrt((p*q)/dn);
        	// margin of error includes a continuity correction
        	moe = z*sem + .5/dn;
        	// Both bounds are inclusive, so pi lying exactly on an endpoint counts as inside.
        	if ((p-moe <= pi) && (p+moe >= pi)) nin ++;	
		}
    	String mystr;
    	// Right-pads columns to widths 6, 11 and 4 so the row lines up under the monospaced
    	// headers in label6 and label5.
    	mystr = jString(String.valueOf(n),11);
    	mystr = jString(String.valueOf(niter),6) + mystr;
    	mystr = mystr + "    ";
    	mystr = mystr + jString(graphUtilities.format(pi,2),4);
    	mystr = mystr + "   ";
    	mystr = mystr + ciStr;
    	mystr = mystr + "      ";
    	// niter is at least 1 after getParams, so this division has a nonzero divisor.
    	mystr = mystr + graphUtilities.format((nin*100.0)/niter,1) + "%\n";
    	progressBar1.setVisible(false);
    	textArea1.append(mystr);
	}
		
	/**
	 * Left-pads with spaces up to size. For example, "12" with size 11 gets nine spaces. A string
	 * already at or over size comes back unchanged because the loop count is zero or negative.
	 */
	public String jString(String mystr, int size) {
		int n = size-mystr.length();
		for (int i=0; i<n; i++) {
			mystr = " " + mystr;
		}
		return mystr;
	}

	WrappingLabel wrappingLabel1;
	Label label6;
	Label label5;
	Label label4;
	Label label3;
	ProgressBar progressBar1;
	TextArea textArea1;
	Label label2;
	Label label1;
	TextField textFieldN;
	TextField textFieldPi;
	TextField textField1;
	Checkbox radioButton2;
	CheckboxGroup Group1;
	Checkbox radioButton1;
	Checkbox radioButton3;
	Button button1;

	/**
	 * Uses a null layout with fixed pixel bounds. The defaults are N=12, pi=0.5, 10000 simulations
	 * and the 95% button selected.
	 */
	public propFrame() {
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(623,388);
		setBackground(new Color(0xffffff));
		wrappingLabel1 = new WrappingLabel();
		try {
			wrappingLabel1.setText("This applet allows you to explore the validity of confidence intervals on a proportion with various values of N and Pi. After you specify N, Pi, the level of confidence, and the number of simulations you wish to perform, the applet samples data according to your specification and computes a confidence interval for each simulaton. The proportion of simulations for which the confidence interval contains Pi is recorded. If the method for constructing confidence intervals is valid, then about 95% of the 95% confidence intervals should contain Pi.");
		} catch (PropertyVetoException e) { }
		wrappingLabel1.setBounds(51,260,540,98);
		add(wrappingLabel1);
		wrappingLabel1.setEnabled(false);
		label6 = new Label(" Number of                  Conf    Percent in");
		label6.setBounds(190,38,356,17);
		label6.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(label6);
		label5 = new Label("Simulations     N      Pi   Level    Interval");
		label5.setBounds(190,54,356,17);
		label5.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(label5);
		label4 = new Label("Confidence Level");
		label4.setBounds(48,123,121,20);
		add(label4);
		label3 = new Label("Simulations",Label.RIGHT);
		label3.setBounds(20,85,80,23);
		add(label3);
		progressBar1 = new ProgressBar();
		progressBar1.setVisible(false);
		progressBar1.setBounds(234,190,238,44);
		add(progressBar1);
		textArea1 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setEditable(false);
		textArea1.setBounds(188,73,370,105);
		textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(textArea1);
		label2 = new Label("Pi",Label.RIGHT);
		label2.setBounds(42,62,58,20);
		add(label2);
		label1 = new Label("N",Label.RIGHT);
		label1.setBounds(42,40,58,20);
		add(label1);
		textFieldN = new TextField();
		textFieldN.setText("12");
		textFieldN.setBounds(107,40,58,20);
		textFieldN.setBackground(new Color(0xffffff));
		add(textFieldN);
		textFieldPi = new TextField();
		textFieldPi.setText("0.5");
		textFieldPi.setBounds(107,63,58,20);
		textFieldPi.setBackground(new Color(0xffffff));
		add(textFieldPi);
		textField1 = new TextField();
		textField1.setText("10000");
		textField1.setBounds(107,86,60,19);
		textField1.setBackground(new Color(0xffffff));
		add(textField1);
		Group1 = new CheckboxGroup();
		radioButton2 = new Checkbox("90%", Group1, false);
		radioButton2.setBounds(48,148,73,14);
		add(radioButton2);
		radioButton1 = new Checkbox("95%", Group1, true);
		radioButton1.setBounds(48,171,73,14);
		add(radioButton1);
		radioButton3 = new Checkbox("99%", Group1, false);
		radioButton3.setBounds(48,196,73,14);
		add(radioButton3);
		button1 = new Button();
		button1.setLabel("Begin Simulation");
		button1.setBounds(277,201,125,21);
		button1.setBackground(new Color(0xffffff));
		add(button1);
		//}}

		//{{REGISTER_LISTENERS
		setBackground(parameters.getBackGroundColor());
		setTitle("Confidence Interval on Proportions Simulation");
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		//}}
		
		//{{REGISTER_LISTENERS
		SymFocus aSymFocus = new SymFocus(this);
		textFieldN.addFocusListener(aSymFocus);
		textFieldPi.addFocusListener(aSymFocus);
		textField1.addFocusListener(aSymFocus);
		//}}
	}
	
	/**
	 * Checks N, then the simulation count, then pi, and stops at the first bad value. It shows a
	 * message, then focuses and selects the offending field. Each field is assigned before its
	 * range check, so after a false return it may hold the rejected value. go is then false, so
	 * run never sees that value.
	 */
	public boolean getParams() {
		// check values of textFields	
		try {
			n = Integer.valueOf(textFieldN.getText().trim()).intValue();
			// Out-of-range values are rethrown as NumberFormatException so one catch handles both
			// parse errors and range errors.
			if (n<1) throw new NumberFormatException();
		} catch (NumberFormatException x) {
			m = new message("N is not valid.");
			m.show();
			textFieldN.requestFocus();
			textFieldN.selectAll();
			return false;
		}
		   
		try {
			niter = Integer.valueOf(textField1.getText().trim()).intValue();
			if (niter<1) throw new NumberFormatException();
		} catch (NumberFormatException x) {
			m = new message("Number of simulations is not valid.");
			m.show();
			textField1.requestFocus();
			textField1.selectAll();
			return false;
		}
		   
		try {
			pi = Double.valueOf(textFieldPi.getText().trim()).doubleValue();
			// pi must lie strictly between 0 and 1.
			if (pi<=0.0 || pi>=1.0) throw new NumberFormatException();
		} catch (NumberFormatException x) {
			m = new message("pi is not valid.");
			m.show();
			textFieldPi.requestFocus();
			textFieldPi.selectAll();
			return false;
		}
		   
		return true;
	}

	/**
	 * Routes clicks on button1 to button1_ActionPerformed and ignores other sources.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == propFrame.this.button1)
				button1_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(ActionEvent event) {
		go = getParams();
		   
		if (go) {
			// radioButton1 starts selected in Group1, so a label is present. Any label other than
			// 95% or 99% gets the last z value.
			ciStr = Group1.getSelectedCheckbox().getLabel();
			if (ciStr.equals("95%"))
				z = 1.96039;
			else if (ciStr.equals("99%"))
				z = 2.5762;
			else
				z = 1.6421;
			
			// Shown here on the event thread; run hides it again once the row is appended.
			progressBar1.setVisible(true);
			start();	
		}    
	} 

	/**
	 * Dispatches focus events from the three text fields to their handlers by comparing the event
	 * source.
	 */
	class SymFocus extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			Object object = event.getSource();
			if (object == textFieldPi)
				textFieldPi_FocusLost(event);
			else if (object == textFieldN)
				textFieldN_FocusLost(event);
			else if (object == textField1)
				textField1_FocusLost(event);
		}

		public void focusGained(FocusEvent event) {
			Object object = event.getSource();
			if (object == textFieldN)
				textFieldN_FocusGained(event);
			else if (object == textFieldPi)
				textFieldPi_FocusGained(event);
			else if (object == textField1)
				textField1_FocusGained(event);
		}
		private propFrame adaptee;
		SymFocus(propFrame adaptee) {
			this.adaptee = adaptee;
		}
	}   	         
 
	/**
	 * Selecting all on focus lets typing replace the old value. The matching FocusLost handlers
	 * clear the selection with select(0,0).
	 */
	void textFieldN_FocusGained(FocusEvent event)
	{
		textFieldN.selectAll();
	}    
	
	void textFieldN_FocusLost(FocusEvent event)
	{
		textFieldN.select(0,0);
	}    
	
	void textFieldPi_FocusGained(FocusEvent event)
	{
		textFieldPi.selectAll();
	}
	
	void textFieldPi_FocusLost(FocusEvent event)
	{
		textFieldPi.select(0,0);
	}
	
	void textField1_FocusGained(FocusEvent event)
	{
		textField1.selectAll();
	}
	
	void textField1_FocusLost(FocusEvent event)
	{
		textField1.select(0,0);
	}
}
