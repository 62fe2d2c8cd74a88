/*
 * Plain holder for a tile's integer position (x, y, z), size and id, where each value can be set
 * directly or parsed from a decimal string.
 */
package com.renveLia.cover.containers.contentbands;

public class TileBase {

	
	private int x;

	public int getX() {
		return x;
	}
	
	/**
	 * The right edge is x plus width, e.g. x 10 and width 25 give 35.
	 */
	public int getXRight() {
		return (int) (getX() + getWidth());
	}
	
	private int y;

	public int getY() {
		return y;
	}


	private int z;

	public int getZ() {
		return z;
	}

	private int width;

	public int getWidth() {
		return width;
	}
	private int height;

	public int getHeight() {
		return height;
	}
	private int id;

	public int getId() {
		return id;
	}
	
	/**
	 * Parsing goes through Integer.parseInt, so null, blank or non-numeric text throws
	 * NumberFormatException and leaves the old value in place; every String setter below behaves
	 * the same way.
	 */
	public void setId(String id)
	{
		this.id = Integer.parseInt(id);
	}
	
	public void setId(int id)
	{
		this.id = id;
	}

	public void setX(String x)
	{
		this.x = Integer.parseInt(x);
	}

	public void setX(int xx)
	{
		this.x = xx;
	}
	
	public void setY(String y)
	{
		this.y = Integer.parseInt(y);
	}

	public void setY(int yy)
	{
		this.y = yy;
	}
	
	public void setZ(String z)
	{
		this.z = Integer.parseInt(z);
	}

	public void setZ(int zz)
	{
		this.z = zz;
	}
	
	public void setWidth(String width)
	{
		this.width = Integer.parseInt(width);
	}
	
	public void setWidth(int w)
	{
		this.width= w;
	}
	
	public void setHeight(String height)
	{
		this.height = Integer.parseInt(height);
	}
	
	public void setHeight(int h)
	{
		this.height= h;
	}
}
