// Stands in for libGDX's Android backend GL20 (com.badlogic.gdx.backends.android.AndroidGL20): draws nothing, answers sanely.
package com.badlogic.gdx.backends.android;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.ObjectIntMap;

/**
 * A GL20 without a GL context. Object names (textures, buffers, shaders, programs, frame and render
 * buffers) count up from 1, shaders always compile and programs always link, uniform and attribute
 * locations count up per name, and enabled capabilities are remembered. Everything that would draw
 * or upload does nothing, so Texture, SpriteBatch, ShapeRenderer and BitmapFont can be built and used.
 */
public class AndroidGL20 implements GL20 {
	/**
	 * One counter serves every kind of object, and the delete calls below do nothing, so names are
	 * never reused and no two objects of any kind share one; GL keeps separate names per kind and
	 * may reuse freed ones.
	 */
	private int nextName = 1;
	private int nextLocation = 0;
	private final IntSet enabled = new IntSet();
	private final ObjectIntMap<String> locations = new ObjectIntMap<String>();

	private int name() {
		return nextName++;
	}

	private void names(int n, IntBuffer out) {
		int pos = out.position();
		for (int i = 0; i < n; i++) out.put(pos + i, name());
	}

	private int location(int program, String name) {
		String key = program + ":" + name;
		if (!locations.containsKey(key)) locations.put(key, nextLocation++);
		// Never -1: a name the program does not have still gets a new location, where GL gives -1,
		// and locations keep counting across programs rather than starting again for each.
		return locations.get(key, -1);
	}

	public int glGenTexture() { return name(); }
	public int glGenBuffer() { return name(); }
	public int glGenFramebuffer() { return name(); }
	public int glGenRenderbuffer() { return name(); }
	public int glCreateProgram() { return name(); }
	public int glCreateShader(int type) { return name(); }
	public void glGenTextures(int n, IntBuffer textures) { names(n, textures); }
	public void glGenBuffers(int n, IntBuffer buffers) { names(n, buffers); }
	public void glGenFramebuffers(int n, IntBuffer framebuffers) { names(n, framebuffers); }
	public void glGenRenderbuffers(int n, IntBuffer renderbuffers) { names(n, renderbuffers); }

	/**
	 * Always GL_NO_ERROR, even after a call that GL would reject.
	 */
	public int glGetError() { return GL_NO_ERROR; }
	public int glCheckFramebufferStatus(int target) { return GL_FRAMEBUFFER_COMPLETE; }

	/**
	 * Any other name, GL_EXTENSIONS included, gives an empty string, so no extension is reported.
	 */
	public String glGetString(int name) {
		switch (name) {
		case GL_VERSION: return "OpenGL ES 2.0 (stand-in)";
		case GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
		case GL_VENDOR: return "stand-in";
		case GL_RENDERER: return "no-op GL20";
		default: return "";
		}
	}

	/**
	 * The limits are fixed, not read from any device; every other name writes 0 instead of the
	 * current state such as the bound texture or viewport.
	 */
	public void glGetIntegerv(int pname, IntBuffer params) {
		int value;
		switch (pname) {
		case GL_MAX_TEXTURE_SIZE:
		case GL_MAX_RENDERBUFFER_SIZE: value = 4096; break;
		case GL_MAX_TEXTURE_IMAGE_UNITS:
		case GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS: value = 16; break;
		case GL_MAX_VERTEX_ATTRIBS: value = 16; break;
		case GL_MAX_VERTEX_UNIFORM_VECTORS: value = 256; break;
		case GL_MAX_FRAGMENT_UNIFORM_VECTORS: value = 224; break;
		case GL_MAX_VARYING_VECTORS: value = 15; break;
		case GL_MAX_VIEWPORT_DIMS: value = 4096; if (params.remaining() > 1) params.put(params.position() + 1, 4096); break;
		default: value = 0;
		}
		params.put(params.position(), value);
	}

	/** Every shader compiles: COMPILE_STATUS and DELETE_STATUS answer 1, log lengths 0. */
	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Only GL_COMPILE_STATUS writes 1; every other pname, a log length among them, writes 0.
		params.put(params.position(), pname == GL_COMPILE_STATUS ? 1 : 0);
	}

	/** Every program links and validates; it reports no active attributes or uniforms. */
	public void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GL_LINK_STATUS || pname == GL_VALIDATE_STATUS ? 1 : 0);
	}

	public String glGetProgramInfoLog(int program) { return ""; }
	public String glGetShaderInfoLog(int shader) { return ""; }
	public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) { return ""; }
	public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) { return ""; }
	public int glGetAttribLocation(int program, String name) { return location(program, name); }
	public int glGetUniformLocation(int program, String name) { return location(program, name); }

	public void glEnable(int cap) { enabled.add(cap); }
	public void glDisable(int cap) { enabled.remove(cap); }
	public boolean glIsEnabled(int cap) { return enabled.contains(cap); }
	/**
	 * True for any name handed out so far, even after deletion or when it was made as another
	 * kind; GL answers false in both cases.
	 */
	public boolean glIsBuffer(int buffer) { return buffer > 0 && buffer < nextName; }
	public boolean glIsFramebuffer(int framebuffer) { return framebuffer > 0 && framebuffer < nextName; }
	public boolean glIsProgram(int program) { return program > 0 && program < nextName; }
	public boolean glIsRenderbuffer(int renderbuffer) { return renderbuffer > 0 && renderbuffer < nextName; }
	public boolean glIsShader(int shader) { return shader > 0 && shader < nextName; }
	public boolean glIsTexture(int texture) { return texture > 0 && texture < nextName; }

	// Everything below draws, uploads, binds or sets state that nothing reads back: no-ops.
	public void glActiveTexture(int a) {}
	public void glBindTexture(int a, int b) {}
	public void glBlendFunc(int a, int b) {}
	public void glClear(int a) {}
	public void glClearColor(float a, float b, float c, float d) {}
	public void glClearDepthf(float a) {}
	public void glClearStencil(int a) {}
	public void glColorMask(boolean a, boolean b, boolean c, boolean d) {}
	public void glCompressedTexImage2D(int a, int b, int c, int d, int e, int f, int g, Buffer h) {}
	public void glCompressedTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glCopyTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h) {}
	public void glCopyTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h) {}
	public void glCullFace(int a) {}
	public void glDeleteTextures(int a, IntBuffer b) {}
	public void glDeleteTexture(int a) {}
	public void glDepthFunc(int a) {}
	public void glDepthMask(boolean a) {}
	public void glDepthRangef(float a, float b) {}
	public void glDrawArrays(int a, int b, int c) {}
	public void glDrawElements(int a, int b, int c, Buffer d) {}
	public void glFinish() {}
	public void glFlush() {}
	public void glFrontFace(int a) {}
	public void glHint(int a, int b) {}
	public void glLineWidth(float a) {}
	public void glPixelStorei(int a, int b) {}
	public void glPolygonOffset(float a, float b) {}
	/**
	 * Reads nothing back: the pixel buffer keeps whatever the caller left in it.
	 */
	public void glReadPixels(int a, int b, int c, int d, int e, int f, Buffer g) {}
	public void glScissor(int a, int b, int c, int d) {}
	public void glStencilFunc(int a, int b, int c) {}
	public void glStencilMask(int a) {}
	public void glStencilOp(int a, int b, int c) {}
	public void glTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glTexParameterf(int a, int b, float c) {}
	public void glTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glViewport(int a, int b, int c, int d) {}
	public void glAttachShader(int a, int b) {}
	public void glBindAttribLocation(int a, int b, String c) {}
	public void glBindBuffer(int a, int b) {}
	public void glBindFramebuffer(int a, int b) {}
	public void glBindRenderbuffer(int a, int b) {}
	public void glBlendColor(float a, float b, float c, float d) {}
	public void glBlendEquation(int a) {}
	public void glBlendEquationSeparate(int a, int b) {}
	public void glBlendFuncSeparate(int a, int b, int c, int d) {}
	public void glBufferData(int a, int b, Buffer c, int d) {}
	public void glBufferSubData(int a, int b, int c, Buffer d) {}
	public void glCompileShader(int a) {}
	public void glDeleteBuffer(int a) {}
	public void glDeleteBuffers(int a, IntBuffer b) {}
	public void glDeleteFramebuffer(int a) {}
	public void glDeleteFramebuffers(int a, IntBuffer b) {}
	public void glDeleteProgram(int a) {}
	public void glDeleteRenderbuffer(int a) {}
	public void glDeleteRenderbuffers(int a, IntBuffer b) {}
	public void glDeleteShader(int a) {}
	public void glDetachShader(int a, int b) {}
	public void glDisableVertexAttribArray(int a) {}
	public void glDrawElements(int a, int b, int c, int d) {}
	public void glEnableVertexAttribArray(int a) {}
	public void glFramebufferRenderbuffer(int a, int b, int c, int d) {}
	public void glFramebufferTexture2D(int a, int b, int c, int d, int e) {}
	public void glGenerateMipmap(int a) {}
	/**
	 * From here through glGetVertexAttribPointerv the queries write nothing, so each caller's
	 * buffer keeps its old contents.
	 */
	public void glGetAttachedShaders(int a, int b, Buffer c, IntBuffer d) {}
	public void glGetBooleanv(int a, Buffer b) {}
	public void glGetBufferParameteriv(int a, int b, IntBuffer c) {}
	public void glGetFloatv(int a, FloatBuffer b) {}
	public void glGetFramebufferAttachmentParameteriv(int a, int b, int c, IntBuffer d) {}
	public void glGetRenderbufferParameteriv(int a, int b, IntBuffer c) {}
	public void glGetShaderPrecisionFormat(int a, int b, IntBuffer c, IntBuffer d) {}
	public void glGetTexParameterfv(int a, int b, FloatBuffer c) {}
	public void glGetTexParameteriv(int a, int b, IntBuffer c) {}
	public void glGetUniformfv(int a, int b, FloatBuffer c) {}
	public void glGetUniformiv(int a, int b, IntBuffer c) {}
	public void glGetVertexAttribfv(int a, int b, FloatBuffer c) {}
	public void glGetVertexAttribiv(int a, int b, IntBuffer c) {}
	public void glGetVertexAttribPointerv(int a, int b, Buffer c) {}
	public void glLinkProgram(int a) {}
	public void glReleaseShaderCompiler() {}
	public void glRenderbufferStorage(int a, int b, int c, int d) {}
	public void glSampleCoverage(float a, boolean b) {}
	public void glShaderBinary(int a, IntBuffer b, int c, Buffer d, int e) {}
	public void glShaderSource(int a, String b) {}
	public void glStencilFuncSeparate(int a, int b, int c, int d) {}
	public void glStencilMaskSeparate(int a, int b) {}
	public void glStencilOpSeparate(int a, int b, int c, int d) {}
	public void glTexParameterfv(int a, int b, FloatBuffer c) {}
	public void glTexParameteri(int a, int b, int c) {}
	public void glTexParameteriv(int a, int b, IntBuffer c) {}
	public void glUniform1f(int a, float b) {}
	public void glUniform1fv(int a, int b, FloatBuffer c) {}
	public void glUniform1fv(int a, int b, float[] c, int d) {}
	public void glUniform1i(int a, int b) {}
	public void glUniform1iv(int a, int b, IntBuffer c) {}
	public void glUniform1iv(int a, int b, int[] c, int d) {}
	public void glUniform2f(int a, float b, float c) {}
	public void glUniform2fv(int a, int b, FloatBuffer c) {}
	public void glUniform2fv(int a, int b, float[] c, int d) {}
	public void glUniform2i(int a, int b, int c) {}
	public void glUniform2iv(int a, int b, IntBuffer c) {}
	public void glUniform2iv(int a, int b, int[] c, int d) {}
	public void glUniform3f(int a, float b, float c, float d) {}
	public void glUniform3fv(int a, int b, FloatBuffer c) {}
	public void glUniform3fv(int a, int b, float[] c, int d) {}
	public void glUniform3i(int a, int b, int c, int d) {}
	public void glUniform3iv(int a, int b, IntBuffer c) {}
	public void glUniform3iv(int a, int b, int[] c, int d) {}
	public void glUniform4f(int a, float b, float c, float d, float e) {}
	public void glUniform4fv(int a, int b, FloatBuffer c) {}
	public void glUniform4fv(int a, int b, float[] c, int d) {}
	public void glUniform4i(int a, int b, int c, int d, int e) {}
	public void glUniform4iv(int a, int b, IntBuffer c) {}
	public void glUniform4iv(int a, int b, int[] c, int d) {}
	public void glUniformMatrix2fv(int a, int b, boolean c, FloatBuffer d) {}
	public void glUniformMatrix2fv(int a, int b, boolean c, float[] d, int e) {}
	public void glUniformMatrix3fv(int a, int b, boolean c, FloatBuffer d) {}
	public void glUniformMatrix3fv(int a, int b, boolean c, float[] d, int e) {}
	public void glUniformMatrix4fv(int a, int b, boolean c, FloatBuffer d) {}
	public void glUniformMatrix4fv(int a, int b, boolean c, float[] d, int e) {}
	public void glUseProgram(int a) {}
	public void glValidateProgram(int a) {}
	public void glVertexAttrib1f(int a, float b) {}
	public void glVertexAttrib1fv(int a, FloatBuffer b) {}
	public void glVertexAttrib2f(int a, float b, float c) {}
	public void glVertexAttrib2fv(int a, FloatBuffer b) {}
	public void glVertexAttrib3f(int a, float b, float c, float d) {}
	public void glVertexAttrib3fv(int a, FloatBuffer b) {}
	public void glVertexAttrib4f(int a, float b, float c, float d, float e) {}
	public void glVertexAttrib4fv(int a, FloatBuffer b) {}
	public void glVertexAttribPointer(int a, int b, int c, boolean d, int e, Buffer f) {}
	public void glVertexAttribPointer(int a, int b, int c, boolean d, int e, int f) {}
}
