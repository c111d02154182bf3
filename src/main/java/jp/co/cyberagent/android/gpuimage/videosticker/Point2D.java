/*
 * Represents a 2D point or vector with double components and supplies the vector arithmetic used
 * on such values: sums, differences, scaling, dot and cross products, distances, lengths and
 * perpendiculars. The methods fall into two groups that must not be mixed up. add, subtract,
 * negate and scaleInPlace change this object and return it for chaining. addTo, minus, scaled,
 * multiplyComponents, normalize and the static helpers return a new object and leave their inputs
 * alone. The static helpers copy their first argument and then apply the in-place method to that
 * copy.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import java.io.Serializable;
import java.util.List;

public class Point2D implements Serializable
{
  private static final long serialVersionUID = -1844534518528011982L;
  protected double x;
  protected double y;

  public Point2D()
  {
    this(0.0D, 0.0D);
  }

  public Point2D(double paramDouble1, double paramDouble2)
  {
    this.x = paramDouble1;
    this.y = paramDouble2;
  }

  public Point2D(double paramDouble)
  {
    this(paramDouble, paramDouble);
  }

  /**
   * Copies the components, so later in-place changes to the copy do not reach the argument.
   */
  public Point2D(Point2D paramPoint2D)
  {
    this.x = paramPoint2D.x;
    this.y = paramPoint2D.y;
  }

  /**
   * Divides the component-wise sum by the list size. For (0,0), (2,0) and (4,6) the sum is (6,6)
   * and the result is (2,2). An empty list returns the origin instead of dividing by zero.
   */
  public static Point2D average(List<Point2D> paramList)
  {
    int i = paramList.size();
    if (i == 0)
    {
      return new Point2D(0.0D, 0.0D);
    }
    // sumAll returns a new accumulator, so scaling it in place leaves the points in the list
    // untouched.
    return sumAll(paramList).scaleInPlace(1.0D / i);
  }

  public static double crossProduct(Point2D paramPoint2D1, Point2D paramPoint2D2)
  {
    return paramPoint2D1.cross(paramPoint2D2);
  }

  public static double dotProduct(Point2D paramPoint2D1, Point2D paramPoint2D2)
  {
    return paramPoint2D1.dot(paramPoint2D2);
  }

  /**
   * Rotates a quarter turn counterclockwise in y-up axes, so (1,0) becomes (0,1).
   */
  public static Point2D perpendicularLeft(Point2D paramPoint2D)
  {
    return new Point2D(-paramPoint2D.y, paramPoint2D.x);
  }

  /**
   * Rotates a quarter turn clockwise in y-up axes, so (1,0) becomes (0,-1).
   */
  public static Point2D perpendicularRight(Point2D paramPoint2D)
  {
    return new Point2D(paramPoint2D.y, -paramPoint2D.x);
  }

  public static Point2D scale(Point2D paramPoint2D, double paramDouble)
  {
    return new Point2D(paramPoint2D).scaleInPlace(paramDouble);
  }

  public static Point2D sum(Point2D paramPoint2D1, Point2D paramPoint2D2)
  {
    return new Point2D(paramPoint2D1).add(paramPoint2D2);
  }

  /**
   * Accumulates into a new point with add, so the list items are read but never changed; an empty
   * list yields (0,0).
   */
  public static Point2D sumAll(List<Point2D> paramList)
  {
    Point2D localPoint2D = new Point2D(0.0D, 0.0D);
    for (Point2D point : paramList)
      localPoint2D.add(point);
    return localPoint2D;
  }

  public static Point2D difference(Point2D paramPoint2D1, Point2D paramPoint2D2)
  {
    return new Point2D(paramPoint2D1).subtract(paramPoint2D2);
  }

  public Point2D add(Point2D paramPoint2D)
  {
    this.x += paramPoint2D.x;
    this.y += paramPoint2D.y;
    return this;
  }

  public Point2D addTo(Point2D paramPoint2D)
  {
    return new Point2D(this.x + paramPoint2D.x, this.y + paramPoint2D.y);
  }

  /**
   * Returns this vector's atan2 angle minus the argument's, each in [-pi, pi], and does not wrap
   * the result. (0,1) against (1,0) gives pi/2, while (0,-1) against (-1,0) gives -pi/2 - pi =
   * -3pi/2.
   */
  public double angleBetween(Point2D paramPoint2D)
  {
    return Math.atan2(this.y, this.x) - Math.atan2(paramPoint2D.y, paramPoint2D.x);
  }

  /**
   * Builds a new Point2D directly instead of calling super.clone, so cloning a subclass instance
   * yields a plain Point2D.
   */
  @Override
  public Object clone()
  {
    return new Point2D(this.x, this.y);
  }

  /**
   * The z component of the 3D cross product; it is positive when the argument lies
   * counterclockwise from this, e.g. (1,0) cross (0,1) = 1.
   */
  public double cross(Point2D paramPoint2D)
  {
    return this.x * paramPoint2D.y - this.y * paramPoint2D.x;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof Point2D))
    {
      Point2D localPoint2D = (Point2D)paramObject;
      // Uses exact == on doubles with no tolerance, so 0.0 equals -0.0 here, and a NaN component
      // never equals anything.
      if ((localPoint2D.x == this.x) && (localPoint2D.y == this.y))
        return true;
    }
    return false;
  }

  public double distance(Point2D paramPoint2D)
  {
    return Math.sqrt(distanceSquared(paramPoint2D));
  }

  public double distanceSquared(Point2D paramPoint2D)
  {
    double d1 = paramPoint2D.getX() - getX();
    double d2 = paramPoint2D.getY() - getY();
    return d1 * d1 + d2 * d2;
  }

  @Override
  public int hashCode()
  {
    // Truncates the component sum toward zero, so equal points hash alike, while (1,2) and (2,1)
    // both hash to 3.
    return (int)(this.x + this.y);
  }

  public double dot(Point2D paramPoint2D)
  {
    return this.x * paramPoint2D.x + this.y * paramPoint2D.y;
  }

  /**
   * Gives the same value as dot with the factors written in the other order; magnitude and
   * normalize apply it to this with itself to get the squared length.
   */
  public double dotReverse(Point2D paramPoint2D)
  {
    double d1 = paramPoint2D.x;
    double d2 = this.x;
    double d3 = paramPoint2D.y;
    double d4 = this.y;
    return d1 * d2 + d3 * d4;
  }

  public boolean isWithinBounds(Point2D paramPoint2D, double paramDouble)
  {
    // True only when this lies strictly inside the axis-aligned square of half-width paramDouble
    // centred on the argument. With centre (5,5) and half-width 1, (5.5,4.2) is inside, but (6,5),
    // which lies on the edge, is not.
    return (paramPoint2D.getX() - paramDouble < this.x) && (paramPoint2D.getX() + paramDouble > this.x) && (paramPoint2D.getY() - paramDouble < this.y) && (paramPoint2D.getY() + paramDouble > this.y);
  }

  public float length()
  {
    // The same length that magnitude returns, but narrowed to float.
    return (float)Math.sqrt(this.x * this.x + this.y * this.y);
  }

  public double lengthSquared()
  {
    return this.x * this.x + this.y * this.y;
  }

  public double magnitude()
  {
    return Math.sqrt(dotReverse(this));
  }

  public Point2D minus(Point2D paramPoint2D)
  {
    return new Point2D(this.x - paramPoint2D.x, this.y - paramPoint2D.y);
  }

  public Point2D multiplyComponents(Point2D paramPoint2D)
  {
    return new Point2D(this.x * paramPoint2D.x, this.y * paramPoint2D.y);
  }

  public Point2D negate()
  {
    this.x = (-this.x);
    this.y = (-this.y);
    return this;
  }

  /**
   * Returns a new unit vector, so (3,4), of length 5, becomes (0.6,0.8). A zero vector divides by
   * zero and gives NaN components.
   */
  public Point2D normalize()
  {
    double d = Math.sqrt(dotReverse(this));
    return new Point2D(this.x / d, this.y / d);
  }

  /**
   * Rotates in place a quarter turn clockwise in y-up axes, so (0,1) becomes (1,0).
   */
  public void rotateClockwise()
  {
    set(this.y, -this.x);
  }

  public Point2D scaleInPlace(double paramDouble)
  {
    this.x *= paramDouble;
    this.y *= paramDouble;
    return this;
  }

  public Point2D scaled(double paramDouble)
  {
    return new Point2D(this.x * paramDouble, paramDouble * this.y);
  }

  public void set(double paramDouble1, double paramDouble2)
  {
    this.x = paramDouble1;
    this.y = paramDouble2;
  }

  public void setFrom(Point2D paramPoint2D)
  {
    setXY(paramPoint2D.getX(), paramPoint2D.getY());
  }

  public void setX(double paramDouble)
  {
    this.x = paramDouble;
  }

  public void setXY(double paramDouble1, double paramDouble2)
  {
    this.x = paramDouble1;
    this.y = paramDouble2;
  }

  public void setXYFloat(float paramFloat1, float paramFloat2)
  {
    this.x = paramFloat1;
    this.y = paramFloat2;
  }

  public void setY(double paramDouble)
  {
    this.y = paramDouble;
  }

  /**
   * Reads the argument through getX and getY, whereas add reads the fields directly, so subclass
   * overrides of the getters affect only this method.
   */
  public Point2D subtract(Point2D paramPoint2D)
  {
    this.x -= paramPoint2D.getX();
    this.y -= paramPoint2D.getY();
    return this;
  }

  public double[] toArray()
  {
    return new double[] { this.x, this.y };
  }

  @Override
  public String toString()
  {
    return "[Vector2D x:" + this.x + " y:" + this.y + "]";
  }

  public void translate(double paramDouble1, double paramDouble2)
  {
    this.x += paramDouble1;
    this.y += paramDouble2;
  }

  public void translateBy(Point2D paramPoint2D)
  {
    this.x += paramPoint2D.x;
    this.y += paramPoint2D.y;
  }

  public double getX()
  {
    return this.x;
  }

  public int getXInt()
  {
    // The cast truncates toward zero, so 1.7 becomes 1 and -1.7 becomes -1.
    return (int)this.x;
  }

  public double getY()
  {
    return this.y;
  }

  public int getYInt()
  {
    return (int)this.y;
  }
}
