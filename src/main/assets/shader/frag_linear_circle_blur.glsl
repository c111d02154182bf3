// Focus blur: the sharp photo (inputImageTexture) inside the focus, its blurred copy
// (inputImageTexture2) outside, with a soft edge. filterType 1: a circle of the given radius
// around centerPosition; 2: a band of half-width radius through centerPosition at the given angle.
precision mediump float;
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform highp float radius;
uniform highp vec2 centerPosition;
uniform highp float aspectRatio;
uniform highp float angle;
uniform int filterType;

void main()
{
    vec4 sharp = texture2D(inputImageTexture, textureCoordinate);
    vec4 blurred = texture2D(inputImageTexture2, textureCoordinate2);
    highp vec2 offset = textureCoordinate - vec2(centerPosition.x, 1.0 - centerPosition.y);
    offset.y /= aspectRatio;
    highp float dist;
    if (filterType == 2) {
        dist = abs(dot(offset, vec2(-sin(angle), cos(angle))));
    } else {
        dist = length(offset);
    }
    float amount = smoothstep(radius * 0.5, radius, dist);
    gl_FragColor = mix(sharp, blurred, amount);
}
