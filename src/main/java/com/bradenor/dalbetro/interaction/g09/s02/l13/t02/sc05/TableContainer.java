/*
 * Builds a scrolling results table with one row per answer. Each row holds the disease name, its
 * correct type and the given answer, and each is a centred label over a solid-colour cell. Name
 * and type cells alternate between two colour pairs from row to row. The answer cell is green when
 * it equals the type and red otherwise. getScrolContainer rebuilds all the content on every call
 * and returns this outer table, which holds only the scroll pane.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class TableContainer extends Table
{
	
	public ScrollPane scroll;
	public Table table;
	public Label.LabelStyle labeStyle;
	
	public Color redColor;
	public Color greenColor;
	
	public Color color1;
	public Color color2;
	
	public Color color3;
	public Color color4;
	
	public TableContainer(Label.LabelStyle labelStyle)
	{
		this.labeStyle=labelStyle;
		table = new Table();
		scroll = new ScrollPane(table);
		
		redColor = Color.valueOf("CC0000");
		greenColor = Color.valueOf("339933");
		
		color1=Color.valueOf("775246");
		color2=Color.valueOf("835C4F");
		
		color3=Color.valueOf("5B3C33");
		color4=Color.valueOf("74534A");
	}
	
	/**
	 * The number of rows follows disAnswer's size, so dieseaName must have at least as many
	 * entries; an empty answer list gives an empty scroll area. The answer check is an exact,
	 * case-sensitive String.equals.
	 */
	public Table getScrolContainer(ArrayList<DiseaseName> dieseaName, ArrayList<String> disAnswer)
	{
		// Both tables are cleared first, so a repeated call does not stack a second scroll pane or
		// add duplicate rows.
		this.clear();
		table.clear();
		this.setPosition(255,80);
		
		table.align(Align.top);
		
		this.add(scroll).width(513).height(128);
		this.row();
		
		
		for(int i=0; i<disAnswer.size(); i++)
		{
			Label temp1;
			Label temp2;
			Label temp3;
			
			Image img1;
			Image img2;
			Image img3;
			
			// Even rows (0, 2, …) use color1 and color2, and odd rows use color3 and color4.
			if(i%2 == 0)
			{
				
				img1= new Image(IllInfextionGame.createPixmap(169, 22, color1, 1f));
				img2= new Image(IllInfextionGame.createPixmap(157, 22, color2, 1f));
				
			}
			else
			{
				
				img1= new Image(IllInfextionGame.createPixmap(169, 22, color3, 1f));
				img2= new Image(IllInfextionGame.createPixmap(157, 22, color4, 1f));
			}
			
			
			// green cell for a correct answer, red otherwise
			if(dieseaName.get(i).diseasetype.equals(disAnswer.get(i)))
			{
				img3 = new Image(IllInfextionGame.createPixmap(169, 22, greenColor, 1f));
				temp3 = new Label(disAnswer.get(i), labeStyle);
			}
			else
			{
				img3 = new Image(IllInfextionGame.createPixmap(169, 22, redColor, 1f));
				temp3 = new Label(disAnswer.get(i), labeStyle);
			}
			
			
			Group disCellCont = new Group();
			temp1= new Label(dieseaName.get(i).diseaseName, labeStyle);
			temp1.setBounds(0,0,169,22);
			disCellCont.addActor(img1);
			disCellCont.addActor(temp1);
			disCellCont.setBounds(0,0,169,22);
			
			
			Group disTypCont = new Group();
			temp2= new Label(dieseaName.get(i).diseasetype, labeStyle);
			temp2.setBounds(0,0,157,22);
			disTypCont.addActor(img2);
			disTypCont.addActor(temp2);
			disTypCont.setBounds(0,0,157,22);
			
			Group disAnsCont = new Group();
			temp3.setBounds(0,0,169,22);
			disAnsCont.addActor(img3);
			disAnsCont.addActor(temp3);
			disAnsCont.setBounds(0,0,169,22);
			
			
			
			table.add(disCellCont).width(169);
			table.add(disTypCont).width(157);
			table.add(disAnsCont).width(169);
			
			temp1.setAlignment(Align.center);
			temp2.setAlignment(Align.center);
			temp3.setAlignment(Align.center);
			
			// Each new row gets 2 units of top padding, which separates it from the row above.
			table.row().pad(2,0,0,0);
		}
		return this;
	}

}
