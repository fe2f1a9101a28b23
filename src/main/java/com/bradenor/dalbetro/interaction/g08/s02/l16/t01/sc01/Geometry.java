/*
 * Geometry helpers for intersecting a line segment with a four-vertex polygon and for measuring
 * distances and angles. The instance methods isPolyLineIntersect, getIntersectionLineBoundry and
 * getIntersection each copy a flat eight-float coordinate array into the shared verticesX and
 * verticesY buffers, truncating to int, and rebuild the polygon and line fields. They then call
 * getIntersections, which walks the polygon's edges and collects each crossing computed by the
 * static getIntersection. When two crossings come back, actualIntersectPoint picks the one nearer
 * the line's start.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lightbean.lightbeanawt.Polygon;

import geometry.GeometryUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class Geometry {
	
	/**
	 * Set by each call to the three polygon-line methods; they hold the polygon and segment from
	 * the latest call.
	 */
	public GeometryUtil.LineSegment line;
	public Polygon polygon;
	/**
	 * Reused buffers for the four truncated vertex coordinates; each polygon-line call overwrites
	 * them.
	 */
	public final int verticesX[]=new int[4];
	public final int verticesY[]=new int[4];
	
	/**
	 * 2x2 determinant of [[a, b], [c, d]]; for example det(1, 2, 3, 4) = 1*4 - 2*3 = -2.
	 */
	public static double det(double a, double b, double c, double d) {
	    return a*d - b*c;
	}
	
	/**
	 * Intersects the infinite lines through both segments using the determinant form, without
	 * checking the segments' end points. Example: (0,0)-(2,2) and (0,2)-(2,0) give det1And2 = 0,
	 * det3And4 = -4 and a denominator of -8, so x = -8/-8 = 1 and y = 1. For parallel lines the
	 * denominator is zero, so the double division gives infinite or NaN coordinates rather than an
	 * exception.
	 */
	public static Point2D getIntersection(GeometryUtil.LineSegment line1, GeometryUtil.LineSegment line2) {
	    double a1 = line1.x1;
	    double b1 = line1.y1;
	    double c1 = line1.x2;
	    double d1 = line1.y2;
	    
	    double a2 = line2.x1;
	    double b2 = line2.y1;
	    double c2 = line2.x2;
	    double d2 = line2.y2;
	    
	    double det1And2 = det(a1, b1, c1, d1);
	    double det3And4 = det(a2, b2, c2, d2);
	    double x1LessX2 = a1 - c1;
	    double y1LessY2 = b1 - d1;
	    double x3LessX4 = a2 - c2;
	    double y3LessY4 = b2 - d2;
	    double det1Less2And3Less4 = det(x1LessX2, y1LessY2, x3LessX4, y3LessY4);
	    double x = (det(det1And2, x1LessX2,
	        det3And4, x3LessX4) / det1Less2And3Less4);
	    double y = (det(det1And2, y1LessY2,
	        det3And4, y3LessY4) / det1Less2And3Less4);
	    
	    return new Point2D.Double(x, y);
	}
	
	/**
	 * Walks the polygon edges in vertex order. Vertices 1 to pointCount-1 give type-1 edges from
	 * the previous vertex, and the pass where currentVertex == pointCount gives type 4, closing
	 * the shape. For four vertices this tests edges 0-1, 1-2, 2-3 and 3-0. Each edge for which
	 * intersectsLine is true adds its line-line intersection. The LinkedHashSet keeps insertion
	 * order and drops a point equal to one already added. A polygon with no points yields an empty
	 * set.
	 */
	public static LinkedHashSet<Point2D> getIntersections(Polygon polygon, GeometryUtil.LineSegment line) throws Exception {


		double vertexCoords[] = new double[6];
		// first vertex of the polygon, used to close the path
		double slopePoints[] = new double[2];
		// Start of the current edge; it moves to each vertex after that vertex's edge has been
		// tested.
		double previousPoints[] = new double[2];
		LinkedHashSet<Point2D> points = new LinkedHashSet<Point2D>();
		int currentVertex = 0;
		if (currentVertex < polygon.pointCount) {
			slopePoints[0] = polygon.xPoints[currentVertex];
			slopePoints[1] = polygon.yPoints[currentVertex];
		}
		previousPoints[0] = slopePoints[0];
		previousPoints[1] = slopePoints[1];
		currentVertex++;
		for (; currentVertex <= polygon.pointCount; currentVertex++) {

			int currentSegmentType = getSegmentType(currentVertex, polygon,
					vertexCoords);
			// line_segment
			if (currentSegmentType != 1) {
				// On the closing pass, vertexCoords still holds the last vertex from the previous
				// iteration, so this edge runs from that vertex back to the first one.
				if (currentSegmentType == 4) {// close_path
					GeometryUtil.LineSegment segment = new GeometryUtil.LineSegment(
							vertexCoords[0], vertexCoords[1], slopePoints[0],
							slopePoints[1]);

					if (segment.intersectsLine(line)) {
						Point2D p = getIntersection(segment, line);
						points.add(p);
					}

				} else {
					throw new Exception("Unsupported PathIterator segment type.");
				}

			} else {

				GeometryUtil.LineSegment segment1 = new GeometryUtil.LineSegment(previousPoints[0],
						previousPoints[1], vertexCoords[0], vertexCoords[1]);

				if (segment1.intersectsLine(line)) {

					Point2D p = getIntersection(segment1, line);
					points.add(p);

				}

				previousPoints[0] = vertexCoords[0];
				previousPoints[1] = vertexCoords[1];
			}

		}

		return points;
	}

	/**
	 * Fills vertexCoords with the vertex at currentVertex and returns 1, or 0 for index 0. Once
	 * the index reaches pointCount it returns 4 (close path) and leaves vertexCoords unchanged.
	 */
	private static int getSegmentType(int currentVertex, Polygon polygon,
			double vertexCoords[]) {
		int segmentType = 0;

		if (currentVertex >= polygon.pointCount) {
			segmentType = 4;
		} else {
			vertexCoords[0] = polygon.xPoints[currentVertex];
			vertexCoords[1] = polygon.yPoints[currentVertex];

			if (currentVertex == 0)
				segmentType = 0;
			else
				segmentType = 1;
		}

		return segmentType;
	}
	
	/**
	 * Numbers the quadrants 1 to 4 counterclockwise. Points on an axis go to the non-negative
	 * side, so (0, -1) is 4 and (-1, 0) is 2.
	 */
	private static int getQuadrant(double x,double y){
		if(x>=0){
		return y>=0 ? 1: 4;
		}
		else{
		return y>=0 ? 2: 3;
		}
	}
	
	/**
	 * Segment-segment test that returns false if either segment is a single point. numeratorD is
	 * the cross-product denominator, and numeratorC and numeratorE are the numerators of the two
	 * segment parameters. Each parameter must lie in [0, 1], checked against numeratorD and its
	 * sign instead of by dividing. Example: (0,0)-(2,0) and (1,-1)-(1,1) give numeratorD = 4 and
	 * numeratorC = numeratorE = 2, both 0.5, so the result is true.
	 */
	public static boolean linesIntersect(double x1,double y1,double x2,double y2,double x3,double y3,double x4,double y4){
		
		if((x1==x2&&y1==y2)||(x3==x4 &&y3==y4)) return false;
		
		 
		double denominatorA=(x2-x1);
		double denominatorB=(y2-y1);
		
		 
		double denominatorC=(x3-x4);
		double denominatorD=(y3-y4);
		
	 
		double numeratorA=(x1-x3);
		double numeratorB=(y1-y3);
		 
		double numeratorC=(denominatorD*numeratorA)-(denominatorC*numeratorB);
		double numeratorD=(denominatorC*denominatorB)-(denominatorD*denominatorA);
		 

		if(numeratorD>0){
		if((numeratorC<0)||(numeratorC>numeratorD)){
		return false;
		}
		}else if(numeratorD<0){
		if((numeratorC>0)||(numeratorC<numeratorD)){
		return false;
		}
		}
		 
		double numeratorE=(denominatorA*numeratorB)-(denominatorB*numeratorA);
		 
		if(numeratorD>0){
		  if((numeratorE<0)||(numeratorE>numeratorD)){
		  return false;
		  }
		}else if(numeratorD<0){
		  if((numeratorE>0)||(numeratorE<numeratorD)){
		  return false;
		  }
		}
		 
		// Parallel segments return true only when the third point lies on the first segment's line
		// and the x and y ranges of the two segments overlap.
		if(numeratorD==0){
			
		  return ((y1-y2)*x3+((y3-y1)*x2+(y2-y3)*x1)==0)
		                    &&((x1>=x3 &&x1<=x4)||(x1<=x3 &&x1>=x4)||(x2>=x3 &&x2<=x4)||(x2<=x3 &&x2>=x4)
		                            ||(x3>=x1 &&x3<=x2)||(x3<=x1 &&x3>=x2))&&((y1>=y3 &&y1<=y4)||(y1<=y3 &&y1>=y4)
		                    ||(y2>=y3 &&y2<=y4)||(y2<=y3 &&y2>=y4)||(y3>=y1 &&y3<=y2)||(y3<=y1 &&y3>=y2));
		}
		return true;
		 
		}
	
	/**
	 * Returns whichever of the two points is nearer to (startX, startY); on a tie it returns the
	 * near point.
	 */
	public Point2D actualIntersectPoint(float startX,float startY,double nearPtX,double nearPtY,double farPointX,double farPointY){
		double distace1=distanceBetwTwoPoint(startX, startY, nearPtX, nearPtY);
		double distace2=distanceBetwTwoPoint(startX, startY, farPointX, farPointY);
		
		if(distace1>distace2){
			return new Point2D.Double(farPointX,farPointY);
		}
		return new Point2D.Double(nearPtX,nearPtY);
	}
	
	public float distance(Vector2 v1, Vector2 v2){
		
	return (float) Math.hypot(v2.x - v1.x, v2.y - v1.y);
		
	}
	
	/**
	 * Euclidean distance computed with Math.hypot and narrowed to float.
	 */
	public float distanceBetwTwoPoint(double x1, double y1, double x2, double y2) {
		return  (float) Math.hypot(x2 - x1, y2 - y1);
	}
	

	/**
	 * Uses the same determinant formula as the static getIntersection for infinite lines, but
	 * returns null when det3 is zero instead of dividing.
	 */
	public Point2D getLineLineIntersection(double x1, double y1, double x2, double y2, 
			double x3, double y3, double x4, double y4) {
			    
			    double det1 = det(x1, y1, x2, y2);
			    double det2 = det(x3, y3, x4, y4);

			    double x1mx2 = x1 - x2;
			    double y1my2 = y1 - y2;
			    double x3mx4 = x3 - x4;
			    double y3my4 = y3 - y4;
			             
			    double det3 = det(x1mx2, y1my2, x3mx4, y3my4);

			    // Denominator is zero if the lines are parallel:
			    if (det3 == 0)
			        return null;

			    double x = (det(det1, x1mx2, det2, x3mx4) / det3);
			    double y = (det(det1, y1my2, det2, y3my4) / det3);

			    return new Point2D.Double(x, y);
			}
	
	
	/**
	 * Angle in degrees of (x, y) around center's x and y, in [0, 360); center.z is ignored. The
	 * asin of the sine is mapped by quadrant: (1, 1) gives 45, (-1, -1) gives 180 - (-45) = 225,
	 * and (1, -1) gives -45 + 360 = 315. A point equal to the center makes hypot zero and the
	 * result NaN.
	 */
	public double getAngle(double x,double y,Vector3 center ){
		double cx=center.x;
		double cy=center.y;
		
		x=x-cx;
		y=y-cy;
		
		int quadrant=getQuadrant(x, y);
		switch(quadrant){
		
		case 1: 
			return Math.asin(y/Math.hypot(x, y))*180/Math.PI;
		case 2:
		case 3:
			return  180-Math.asin(y/Math.hypot(x, y))*180/Math.PI;
		case 4:
			return Math.asin(y/Math.hypot(x, y))*180/Math.PI+360;
		}
		
		return 0;
	}
	
		
	/**
	 * Each outer pass starts from the next coordinate and keeps the coordinate nearest to
	 * coords[i], but every pass overwrites the result. The return is therefore the coordinate
	 * nearest the last element, with the lowest index winning ties. An empty list returns null,
	 * and a single-element list returns that element.
	 */
	public Vector2 getIntersectionVector2(List<Vector2> coords) {
		Vector2 mSecondCoord = null;
		double mLeastDist = 0;
		
		for (int i = 0; i < coords.size(); i++) {
			Vector2 mCoord1 = coords.get(i);
			mSecondCoord = coords.get((i+1)%coords.size());
			
			double distance = Math.hypot(mSecondCoord.x - mCoord1.x, mSecondCoord.y - mCoord1.y);
			mLeastDist = distance;
			for (int k = 0; k < coords.size(); k++) {
				if (i == k) continue;
				Vector2 coord2 = coords.get(k);
				distance = Math.hypot(mCoord1.x - coord2.x, mCoord1.y - coord2.y);
				if (distance < mLeastDist) {
					mLeastDist = distance;
					mSecondCoord = coord2;
				}
			}
			
		}
		return mSecondCoord;
	}
	
	/**
	 * Reads poly1Coords as x,y pairs for four vertices, so it needs at least eight entries, and
	 * truncates each to int. Returns true when getIntersections finds any crossing.
	 */
	public boolean isPolyLineIntersect(float poly1Coords[] , float lineX1 , float lineY1 , float lineX2 , float lineY2) throws Exception{
		
		verticesX[0] = (int)poly1Coords[0];
		verticesX[1] = (int)poly1Coords[2];
		verticesX[2] = (int)poly1Coords[4];
		verticesX[3] = (int)poly1Coords[6];

		verticesY[0] = (int)poly1Coords[1];
		verticesY[1] = (int)poly1Coords[3];
		verticesY[2] = (int)poly1Coords[5];
		verticesY[3] = (int)poly1Coords[7];
		
		polygon =  new Polygon(verticesX, verticesY);
		line =  new GeometryUtil.LineSegment(lineX1, lineY1, lineX2, lineY2);
		LinkedHashSet<Point2D> boundryPoints = getIntersections(polygon, line);
		return boundryPoints.size()!=0;
	}
	
	/**
	 * Writes the crossing into vecPOI and returns true when there are one or two distinct
	 * crossings; with two, it takes the one nearer (lineX1, lineY1). With none or more than two,
	 * vecPOI is left unchanged and the result is false.
	 */
	public boolean getIntersectionLineBoundry(float poly1Coords[] , float lineX1 , float lineY1 , float lineX2 , float lineY2 , Vector2 vecPOI) throws Exception{
		
		verticesX[0] = (int)poly1Coords[0];
		verticesX[1] = (int)poly1Coords[2];
		verticesX[2] = (int)poly1Coords[4];
		verticesX[3] = (int)poly1Coords[6];

		verticesY[0] = (int)poly1Coords[1];
		verticesY[1] = (int)poly1Coords[3];
		verticesY[2] = (int)poly1Coords[5];
		verticesY[3] = (int)poly1Coords[7];
		
		polygon =  new Polygon(verticesX, verticesY);
		line =  new GeometryUtil.LineSegment(lineX1, lineY1, lineX2, lineY2);
		LinkedHashSet<Point2D> boundryPoints = getIntersections(polygon, line);
		
		ArrayList<Point2D> mPoints  = new ArrayList<Point2D>();
		mPoints.addAll(boundryPoints);
		if(mPoints.size() == 2){
		
			Point2D actualIntersectPoint=actualIntersectPoint(lineX1, lineY1, mPoints.get(0).getX(), mPoints.get(0).getY(), mPoints.get(1).getX(), mPoints.get(1).getY());
			vecPOI.x = (float) actualIntersectPoint.getX();
			vecPOI.y = (float) actualIntersectPoint.getY();
			return true;
			
		}else if(mPoints.size() == 1){
			
			vecPOI.x = (float) mPoints.get(0).getX();
			vecPOI.y = (float) mPoints.get(0).getY();
			
			return true;	
		}
		else
			
			return false;
	}
	
	public Point2D.Float getIntersectionPointLine(GeometryUtil.Shape poly1, GeometryUtil.Shape line1){
		throw new NullPointerException();
	}
	
	
	/**
	 * Follows the same steps as getIntersectionLineBoundry but returns the chosen point itself.
	 * Returns null when there are no crossings or more than two.
	 */
	public Point2D getIntersection(float poly1Coords[] , float lineX1 , float lineY1 , float lineX2 , float lineY2) throws Exception{
		
		verticesX[0] = (int)poly1Coords[0];
		verticesX[1] = (int)poly1Coords[2];
		verticesX[2] = (int)poly1Coords[4];
		verticesX[3] = (int)poly1Coords[6];

		verticesY[0] = (int)poly1Coords[1];
		verticesY[1] = (int)poly1Coords[3];
		verticesY[2] = (int)poly1Coords[5];
		verticesY[3] = (int)poly1Coords[7];
		
		polygon =  new Polygon(verticesX, verticesY);
		line =  new GeometryUtil.LineSegment(lineX1, lineY1, lineX2, lineY2);
		
		ArrayList<Point2D> mPoints  = new ArrayList<Point2D>();
		mPoints.addAll(getIntersections(polygon, line));
		if(mPoints.size() == 2){
			return actualIntersectPoint(lineX1, lineY1, mPoints.get(0).getX(), mPoints.get(0).getY(), mPoints.get(1).getX(), mPoints.get(1).getY());
		}else if(mPoints.size() == 1){
			return mPoints.get(0);
		}
		else
			return null;
	}

}
