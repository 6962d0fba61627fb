<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows the XML as an HTML page: each element with its attributes and text, nested as lists. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<html>
			<head>
				<meta http-equiv="Content-Type" content="text/html; charset=UTF-8"/>
				<title>EDA-Nachricht</title>
			</head>
			<body>
				<h3>EDA-Nachricht</h3>
				<xsl:apply-templates select="*"/>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="*">
		<ul>
			<li>
				<b><xsl:value-of select="local-name()"/></b>
				<xsl:for-each select="@*">
					<xsl:text> </xsl:text><i><xsl:value-of select="local-name()"/>=<xsl:value-of select="."/></i>
				</xsl:for-each>
				<xsl:for-each select="text()[normalize-space()]">
					<xsl:text>: </xsl:text><xsl:value-of select="normalize-space()"/>
				</xsl:for-each>
				<xsl:apply-templates select="*"/>
			</li>
		</ul>
	</xsl:template>
</xsl:stylesheet>
